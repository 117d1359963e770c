/*
 * Builds app-wide popup dialogs from inflated layouts and keeps the one built last in a single
 * shared companion slot, currentDialog. The order of calls matters: constructing an instance first
 * dismisses and clears what the slot holds, each builder then creates a Dialog and stores it there
 * without showing it, and a later showDialog, show, showDialogOnDismiss or setButtonListener
 * displays it over a dimmed background. The message builders fill a text layout and pass it to
 * showCustomDialog for one button or to showConfirmDialog for two; each button click dismisses
 * before calling the DialogCallback. Colours and backgrounds follow light or dark mode through
 * modeColor and modeValue.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import app.ui.actions.ClickActionDispatcher
import app.wallpaper.MultiActionClickListener
import kotlin.Function1
import kotlin.Function0
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common

/**
 * The activity may be null; every builder then returns early, so the slot stays empty and the show
 * methods do nothing.
 */
class CommonDialog(private val activity: Activity?) {
    init {
        // A new instance closes any dialog left showing by an earlier one. An
        // IllegalArgumentException from dismiss, which Android raises when the dialog's window is
        // no longer attached, is swallowed so that construction still clears the slot.
        try {
            currentDialog?.let { dialog ->
                if(dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        } catch (e: IllegalArgumentException) {
        }
        currentDialog = null
    }

    fun showCustomDialog(
        mode: Common.Mode = Common.Mode.LightMode,
        contentView: View,
        btnText: String = "",
        onDialogCallback: DialogCallback = DialogCallback {}
    ) {
        // dialog theme style resource
        val theme = 2131952047
        // With a null activity no dialog is built, so showDialog has nothing to show.
        val dialog = Dialog(activity ?: return, theme).apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.layout_custom_dialog_ok, null)
            // This call must come before setContentView, because Android rejects window feature
            // requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // activity -> dialog -> contentView
            setContentView(view)
            // 내용 추가
            findViewById<FrameLayout>(R.id.layoutContentView)?.addView(contentView)
            // With an empty btnText the button keeps both its label and its text colour from the
            // layout; only a given label gets the mode colour. The click dismisses first and then
            // calls okClick, so the callback runs while the dialog is already closing.
            findViewById<Button>(R.id.btnCommonOk)?.let { btn ->
                if (btnText.isNotEmpty()) {
                    btn.text = btnText
                    btn.setTextColor(modeColor(context, mode, R.color.blue_text, R.color.ui_mode_btn_dark))
                }
                BindingUtils.setPressedAlpha(btn, true)
                btn.setOnClickListener({
                    dismiss()
                    onDialogCallback.okClick()
                })
            }
            // The rounded top panel's background follows the mode; for example, DarkMode selects
            // rounded_rectangle_top_272727.
            view.findViewById<LinearLayout>(R.id.layoutRoundTopView)?.setBackgroundResource(modeValue(mode, R.drawable.rounded_rectangle_top_fff, R.drawable.rounded_rectangle_top_272727))
        }
        // The dialog is stored but not shown; show or showDialog displays it later.
        currentDialog = dialog
    }

    fun showMessage(
        message: String,
        btnText: String,
        onDialogCallback: DialogCallback
    ) {
        // This always uses light mode and centred text, whatever the caller's theme, and the
        // inflated view becomes the content of a one-button dialog.
        LayoutInflater.from(activity ?: return).inflate(R.layout.layout_custom_view_message, null).apply {
            findViewById<TextView>(R.id.dialogViewMessage).let {
                it.text = message
                it.gravity = Gravity.CENTER
            }
            showCustomDialog(Common.Mode.LightMode, this, btnText, onDialogCallback)
        }
    }

    fun showGravityMessage(
        mode: Common.Mode = Common.Mode.LightMode,
        gravity: Int = Gravity.CENTER_HORIZONTAL,
        title: String = "",
        message: String,
        btnText: String = "",
        onDialogCallback: DialogCallback = DialogCallback {}
    ) {
        // The same gravity applies to both title and message, and their colours follow the mode;
        // for example, LightMode gives gray2_43 for the title and gray5_6a for the message. The
        // title's visibility is never changed here, so an empty title is not collapsed as it is in
        // showDetailedDialog.
        LayoutInflater.from(activity ?: return).inflate(R.layout.layout_desc_view_message, null).apply {
            // title
            findViewById<TextView>(R.id.dialogViewTitle).let {
                it.text = title
                it.setTextColor(modeColor(context, mode, R.color.gray2_43, R.color.black_0a))
                it.gravity = gravity
            }
            // message
            findViewById<TextView>(R.id.dialogViewMessage).let {
                it.text = message
                it.setTextColor(modeColor(context, mode, R.color.gray5_6a, R.color.black_0a))
                it.gravity = gravity
            }
            showCustomDialog(mode, this, btnText, onDialogCallback)
        }
    }

    /**
     * Builds a titled one-button message (the sign-in screens' form) without showing it; an empty
     * or null [neutralText] keeps the layout's button label. [callback] gets true on the button.
     */
    fun build(
        mode: Common.Mode = Common.Mode.LightMode,
        bindTitle: String = "",
        bindTexts: String,
        neutralText: String? = null,
        callback: ((Boolean) -> Unit)? = null
    ) = showGravityMessage(mode, Gravity.CENTER_HORIZONTAL, bindTitle, bindTexts, neutralText ?: "", DialogCallback { callback?.invoke(true) })

    /** [build] in the form the sign-in callbacks call before show(): a titled one-button message. */
    fun showDialog(mode: Common.Mode, title: String, message: String?) =
        showGravityMessage(mode, title = title, message = message ?: "")

    fun showDialog(cancelable: Boolean) {
        // Nothing happens when no dialog has been built or the activity is null or finishing, so
        // no dialog is shown over a finishing activity.
        if (currentDialog != null) {
            if (activity != null && !activity.isFinishing) {
                // A do-nothing dismiss listener replaces any callback that an earlier
                // showDialogOnDismiss left on the same dialog.
                currentDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
                })
                if (currentDialog == null) {
                    Dialog(activity)
                }
                // The dim amount is 0.4 on a scale from 0 to 1, where 1 is fully dark, and it is
                // set before showing.
                currentDialog?.window?.let {
                    it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    it.setDimAmount(0.4f)
                }
                currentDialog?.show()
                // Cancelable is applied after show; with false, back presses and outside taps do
                // not close the dialog, so it closes only through its buttons or code.
                currentDialog?.setCancelable(cancelable)
            }
        }
    }

    /** The name most callers use for showDialog. */
    fun show(cancelable: Boolean) = showDialog(cancelable)

    /**
     * This makes the same checks and dims the same way as showDialog, but onDismiss runs on every
     * dismissal, whether it comes from a button, a back press or code.
     */
    fun showDialogOnDismiss(cancelable: Boolean, onDismiss:Function0<Any?>) {
        if (currentDialog != null) {
            if (activity != null && !activity.isFinishing) {
                currentDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
                    onDismiss()
                })
                if (currentDialog == null) {
                    Dialog(activity)
                }
                currentDialog?.window?.let {
                    it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    it.setDimAmount(0.4f)
                }
                currentDialog?.show()
                currentDialog?.setCancelable(cancelable)
            }
        }
    }

    /**
     * isRoundBox picks one of the two ok/cancel layouts. Each view lookup is null-safe, so a
     * missing id just skips that part.
     */
    fun showConfirmDialog(
        mode: Common.Mode = Common.Mode.LightMode,
        contentView: View,
        btnOkTitle: String = "",
        btnCancelTitle: String,
        onDialogCallback: DialogCallback,
        isRoundBox: Boolean = false,
        btnOkStyle: Function1<Any?, Any?>? = null,
        btnCancelStyle: Function1<Any?, Any?>? = null
    ) {
        // dialog theme style resource
        val theme = 2131952047
        val dialog = Dialog(activity ?: return, theme).apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(
                when(isRoundBox) {
                    true -> R.layout.layout_confirm_dialog_ok_cancel
                    else -> R.layout.layout_custom_dialog_ok_cancel
                }, null
            )
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // activity -> dialog -> contentView
            setContentView(view)
            // 내용 추가
            findViewById<FrameLayout>(R.id.layoutContentView)?.addView(contentView)

            // Unlike the one-button dialog, the OK text colour is set whether or not a title is
            // given. The style hook runs last and receives the Button, so it can override the
            // label, the colour or anything else set above.
            findViewById<Button>(R.id.btnCommonOk)?.let { btnOK ->
                if (btnOkTitle.isNotEmpty()) {
                    btnOK.text = btnOkTitle
                }

                BindingUtils.setPressedAlpha(btnOK, true)
                btnOK.setTextColor(modeColor(context, mode, R.color.blue_text, R.color.ui_mode_btn_dark))
                btnOK.setOnClickListener({
                    dismiss()
                    onDialogCallback.okClick()
                })
                btnOkStyle?.let { it(btnOK) }
            }

            // The cancel button gets a mode-dependent bottom-rounded background and muted text;
            // its click dismisses and then calls cancelClick.
            findViewById<Button>(R.id.btnCommonCancel)?.let { btnCancel ->
                if (btnCancelTitle.isNotEmpty()) {
                    btnCancel.text = btnCancelTitle
                }
                btnCancel.setBackgroundResource(modeValue(mode, R.drawable.rounded_rectangle_bottom_15, R.drawable.rounded_rectangle_bottom_25252b))

                BindingUtils.setPressedAlpha(btnCancel, true)
                btnCancel.setTextColor(modeColor(context, mode, R.color.gray5_6a, R.color.black_0a))
                btnCancel.setOnClickListener({
                    dismiss()
                    onDialogCallback.cancelClick()
                })
                btnCancelStyle?.let { it(btnCancel) }
            }

            view.findViewById<LinearLayout>(R.id.layoutRoundTopView)?.setBackgroundResource(modeValue(mode, R.drawable.rounded_rectangle_top_fff, R.drawable.rounded_rectangle_top_272727))
        }
        // As in showCustomDialog, the dialog is built and stored here and shown later.
        currentDialog = dialog
    }

    fun showTitledMessage(
        mode: Common.Mode = Common.Mode.LightMode,
        title: String = "",
        message: String,
        btnOkTitle: String,
        btnCancelTitle: String,
        onDialogCallback: DialogCallback
    ) {
        // The title row collapses (GONE) when title is empty, so a message-only dialog leaves no
        // gap above the message. This method always uses the round-box layout.
        LayoutInflater.from(activity ?: return).inflate(R.layout.layout_custom_view_message, null).apply {
            findViewById<TextView>(R.id.dialogViewTitle).let {
                it.visibility = if(title.isNotEmpty()) View.VISIBLE else View.GONE
                it.text = title
                it.setTextColor(modeColor(context, mode, R.color.gray5_6a, R.color.black_21))
            }
            findViewById<TextView>(R.id.dialogViewMessage).let {
                it.text = message
                it.setTextColor(modeColor(context, mode, R.color.gray5_6a, R.color.black_21))
            }
            showConfirmDialog(mode, this, btnOkTitle, btnCancelTitle, onDialogCallback, true)
        }
    }

    /**
     * The styling is fixed and no mode is taken. MultiActionClickListener and
     * ClickActionDispatcher decide what the OK and cancel taps do; both get the callback, and OK
     * also gets the password field. Nothing here dismisses the dialog.
     */
    fun showEditDialog(onDialogCallback: DialogCallback) {
        // dialog theme style resource
        val theme = 2131952047
        // The dialog goes straight into the shared slot; a null activity returns before the
        // assignment and leaves the slot empty.
        currentDialog = Dialog(activity ?: return, theme).apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.layout_dialog_im_apply, null)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            findViewById<Button>(R.id.imapply_ok)?.let {
                BindingUtils.setPressedAlpha(it, true)
            }
            findViewById<Button>(R.id.cancel_btn)?.let {
                BindingUtils.setPressedAlpha(it, true)
            }
            val editTextView = findViewById<EditText>(R.id.imapply_password);
            findViewById<View>(R.id.imapply_ok)?.setOnClickListener(
                MultiActionClickListener(1, onDialogCallback, editTextView)
            )
            findViewById<View>(R.id.cancel_btn)?.setOnClickListener(
                ClickActionDispatcher(onDialogCallback, 4)
            )
        }
    }

    fun showDetailedDialog(
        mode: Common.Mode = Common.Mode.LightMode,
        title: String = "",
        message: String,
        btnOkTitle: String = "",
        btnCancelTitle: String = "",
        titleStyle: Function1<Any?, Any?>? = null,
        msgStyle: Function1<Any?, Any?>? = null,
        btnOkStyle: Function1<Any?, Any?>? = null,
        btnCancelStyle: Function1<Any?, Any?>? = null,
        onDialogCallback: DialogCallback = DialogCallback {},
        isRoundBox: Boolean = false
    ) {
        // The defaults run first and the titleStyle and msgStyle hooks after them, so a hook can
        // override colour or text. Example: title = "" hides the title row, and the message alone
        // shows above the two buttons.
        LayoutInflater.from(activity ?: return).inflate(R.layout.layout_desc_view_message, null).apply {
            findViewById<TextView>(R.id.dialogViewTitle).let {
                it.text = title
                it.visibility = if(title.isNotEmpty()) View.VISIBLE else View.GONE
                it.setTextColor(modeColor(context, mode, R.color.gray2_43, R.color.black_0a))
                titleStyle?.invoke(it)
            }
            findViewById<TextView>(R.id.dialogViewMessage).let {
                it.text = message
                it.setTextColor(modeColor(context, mode, R.color.gray5_6a, R.color.black_0a))
                msgStyle?.invoke(it)
            }
            showConfirmDialog(
                mode, this, btnOkTitle,
                btnCancelTitle,
                onDialogCallback,
                isRoundBox,
                btnOkStyle,
                btnCancelStyle
            )
        }
    }

    /**
     * Two-button message dialog that answers through a SelectCallback: OK gives YES, cancel gives
     * NO. Like the other builders it is shown with show(cancelable).
     */
    fun setup(
        mode: Common.Mode,
        title: String?,
        message: String?,
        btnCancelTitle: String,
        btnOkTitle: String,
        titleStyle: Function1<Any?, Any?>?,
        msgStyle: Function1<Any?, Any?>?,
        btnOkStyle: Function1<Any?, Any?>?,
        btnCancelStyle: Function1<Any?, Any?>?,
        onSelect: Common.SelectCallback
    ) = showDetailedDialog(
        mode, title ?: "", message ?: "", btnOkTitle, btnCancelTitle,
        titleStyle, msgStyle, btnOkStyle, btnCancelStyle,
        object : DialogCallback {
            // okClick and cancelClick become YES and NO, so the caller gets one callback carrying
            // the choice.
            override fun okClick() = onSelect.onSelect(Common.Result.YES)
            override fun cancelClick() = onSelect.onSelect(Common.Result.NO)
        }
    )

    companion object {
        // Every instance reads and writes this one slot, and the slot outlives each CommonDialog.
        // The Dialog it holds keeps its activity reachable until the slot is replaced or cleared.
        var currentDialog: Dialog? = null

        /** The same slot under the name most callers use. */
        var dialog: Dialog?
            get() = currentDialog
            set(value) {
                // Setting dialog writes straight to currentDialog, so it replaces the stored
                // dialog.
                currentDialog = value
            }

        // Resolves the colour resource for the mode, colors for light and colord for dark, and
        // returns a colour int ready for setTextColor.
        fun modeColor(context: Context, mode: Common.Mode, @ColorRes colors:Int, @ColorRes colord: Int): Int {
            return when (mode) {
                Common.Mode.LightMode -> ContextCompat.getColor(context, colors)
                Common.Mode.DarkMode -> ContextCompat.getColor(context, colord)
            }
        }
        // Picks between two resource ids without resolving them; for example, modeValue(LightMode,
        // rounded_rectangle_top_fff, rounded_rectangle_top_272727) returns the first.
        fun modeValue(mode: Common.Mode, lights: Int, darks: Int): Int {
            return when (mode) {
                Common.Mode.LightMode -> lights
                Common.Mode.DarkMode -> darks
            }
        }

        /** The throbber shown while a screen loads, shared like [dialog]. */
        var loadingDialog: Dialog? = null
    }

    /** The two-button dialog under the name the review sheets call it by. */
    fun setTwoButtonDialog(
        mode: Common.Mode, title: String, message: String, btnOkTitle: String, btnCancelTitle: String,
        titleStyle: Function1<Any?, Any?>?, msgStyle: Function1<Any?, Any?>?,
        btnOkStyle: Function1<Any?, Any?>?, btnCancelStyle: Function1<Any?, Any?>?,
        onDialogCallback: DialogCallback
    ) = showDetailedDialog(mode, title, message, btnOkTitle, btnCancelTitle, titleStyle, msgStyle, btnOkStyle, btnCancelStyle, onDialogCallback)

    /** The one-button notice under the name the review sheets call it by. */
    fun setOneButtonDialog(mode: Common.Mode, gravity: Int, title: String, message: String, btnText: String, onDialogCallback: DialogCallback) =
        showGravityMessage(mode, gravity, title, message, btnText, onDialogCallback)

    /** The one-button notice with the message laid out as showGravityMessage lays it by default. */
    fun setOneButtonDialog(mode: Common.Mode, title: String, message: String, btnText: String, onDialogCallback: DialogCallback) =
        setOneButtonDialog(mode, Gravity.CENTER_HORIZONTAL, title, message, btnText, onDialogCallback)

    /** Shows the stored dialog; backing out of it (when [cancelable]) answers true, closing it by a button false. */
    fun setButtonListener(cancelable: Boolean, closure: (Boolean) -> Unit) {
        // Both listeners capture this flag. Android calls the cancel listener before the dismiss
        // listener when a dialog is cancelled, so canceled is already true when closure runs.
        var canceled = false
        // The listener is set before showing, so a back press or outside tap, possible only when
        // the dialog is cancelable, counts as a cancel. Button taps call dismiss rather than
        // cancel and leave the flag false.
        currentDialog?.setOnCancelListener { canceled = true }
        showDialogOnDismiss(cancelable) { closure(canceled) }
    }
}
