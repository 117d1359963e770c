/*
 * Builds app dialogs (one, two or three buttons, server-setting dialogs, a main popup and download
 * dialogs) and shows them through a single slot kept in the companion object. Each builder
 * inflates or wraps a view, wires its buttons to a listener, and stores the finished Dialog in
 * that shared slot before returning this for chaining. One of the show overloads must then be
 * called to display whatever the slot holds, and the slot is cleared when that dialog is
 * dismissed. Light and dark looks are picked per call from a Mode, by choosing between two
 * resource ids.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import java.util.Calendar
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.Mode
import kr.co.quasanex.youngkangapp.common.Common.SystemNoticeType
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.WebViewFragment
import kr.co.quasanex.youngkangapp.R
/**
 * The activity supplies the inflater, the Dialog context and the finishing check in show; when it
 * is null, show returns without displaying anything.
 */
class TotalDialogUtil(
    private var activity: Activity?,
    private val isDismiss: Boolean = true
) {

    private var autoDismiss: Boolean = true

    /**
     * With isDismiss true, building a new helper closes and clears any dialog still tracked in the
     * shared slot, so two helpers' dialogs don't stack.
     */
    init {
        if (isDismiss) {
            dismiss()
        }
    }

    /**
     * Builders call okClick or cancelClick before they dismiss the dialog, so the dialog is still
     * open while the callback runs.
     */
    interface DialogClickListener {
        fun okClick()
        fun cancelClick()
    }

    /** A listener told only of the positive button (with the view that was tapped). */
    interface OnTwoButtonTextDialogListener {
        fun onClickPositive(view: View?)
    }

    /**
     * Used by the three-button builders: okClickTop and okClickMiddle map to the top and middle
     * buttons, and cancelClick maps to the cancel button.
     */
    interface DialogThreeButtonClickListener {
        fun cancelClick()
        fun okClickTop()
        fun okClickMiddle()
    }

    /**
     * Resolves a colour resource to its ARGB value for the given mode; for example, DarkMode with
     * (common_63646d, dark_white) yields the colour of dark_white.
     */
    private fun dispatchColor(context: Context, mode: Mode, lightModeColor: Int, darkModeColor: Int) = when(mode) {
        Mode.LightMode -> ContextCompat.getColor(context, lightModeColor)
        Mode.DarkMode -> ContextCompat.getColor(context, darkModeColor)
    }

    /**
     * Same choice as dispatchColor, but it returns the raw resource id, for backgrounds and
     * drawables.
     */
    private fun dispatchRes(mode: Mode, lightModeRes: Int, darkModeRes: Int) = when(mode) {
        Mode.LightMode -> lightModeRes
        Mode.DarkMode -> darkModeRes
    }

    /**
     * Dims the screen behind the window of the dialog held in the shared slot to 40% black, not
     * the dialog passed in; show calls it before the dialog appears.
     */
    private fun setDimAmount(dialog: Dialog) {
        val window = TotalDialogUtil.dialog?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(0.4f)
    }


    /**
     * 버튼이 1개인 다이얼로그
     */
    fun oneButtonDialog(mode: Mode = Mode.LightMode, view: View, okTitle: String = "", listener: DialogClickListener?): TotalDialogUtil {
        // Every builder uses the limitTriangle style; when there is no activity, a new Activity()
        // is passed as the context instead.
        val dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_1button, null)

        // The title bar is removed before setContentView, because a window feature has to be
        // requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // 컨텐츠
        dialog.findViewById<FrameLayout>(R.id.flContent)?.addView(view)

        // 확인 버튼
        dialog.findViewById<Button>(R.id.btnOk)?.let {
            // The custom text colour is only applied together with a custom title; with an empty
            // okTitle, both the text and colour come from the layout.
            if (okTitle.isNotEmpty()) {
                it.text = okTitle
                it.setTextColor(dispatchColor(dialog.context, mode, R.color.common_alert_d1_999999_button, R.color.common_alert_d1_666666_button))
            }
            BindingUtils.setPressedAlpha(it, true)
            // The listener runs first and the dialog then dismisses itself; the dismiss listener
            // set in show then clears the slot.
            it.setOnClickListener { _ ->
                listener?.okClick()
                dialog.dismiss()
            }
        }

        // top corners round background 추가
        dialogView.findViewById<LinearLayout>(R.id.llButton)?.setBackgroundResource( dispatchRes(mode,
            R.drawable.kw_bg_dialog_top_corners_round_d1_666666, R.drawable.kw_bg_dialog_top_corners_round_4a4a4a))

        // The dialog is only stored here, not shown; the caller still has to call show on the
        // returned helper.
        TotalDialogUtil.dialog = dialog

        return this
    }


    /**
     * 버튼이 1개인 다이얼로그 + 메시지
     */
    fun oneButtonTextDialog(message: String, okTitle: String = "", listener: DialogClickListener?): TotalDialogUtil {
        // The message layout is inflated without a parent, and oneButtonDialog then adds it into
        // flContent.
        val view = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_content_text, null)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        // Centring in both axes means a short message sits in the middle of the content area. This
        // builder always uses light mode.
        tvMessage.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        return oneButtonDialog(Mode.LightMode, view, okTitle, listener)
    }

    /**
     * 버튼이 1개인 다이얼로그 + 제목 + 메시지
     */
    fun oneButtonTitleTextDialog(
            mode: Mode = Mode.LightMode, gravity: Int = Gravity.CENTER_HORIZONTAL, title: String, message: String,
            htmlMessage: String? = null, okTitle: String = "", listener: DialogClickListener?
    ): TotalDialogUtil {
        val view = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_content_title_text, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        tvTitle.setTextColor(dispatchColor(tvTitle.context, mode, R.color.common_black, R.color.dark_white))
        tvTitle.gravity = gravity

        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        // HTML 메시지가 있으면 우선 표시
        if (!htmlMessage.isNullOrEmpty()) {
            // When htmlMessage is non-empty, it is rendered instead of message, and message is
            // ignored.
            BindingUtils.loadHtml(tvMessage, htmlMessage)
        } else {
            tvMessage.text = message
        }
        tvMessage.setTextColor(dispatchColor(tvMessage.context, mode, R.color.common_63646d, R.color.dark_white))
        tvMessage.gravity = gravity

        // The same gravity is applied to both the title and the message, so a single value sets
        // the alignment of the whole text block.
        return oneButtonDialog(mode, view, okTitle, listener)
    }


    /**
     * 버튼 2개인 다이얼로그
     */
    fun twoButtonDialog(
            mode: Mode = Mode.LightMode, view: View, okTitle: String = "", cancelTitle: String = "",
            listener: DialogClickListener?, buttonVertical: Boolean = false, okButtonBlock: ((Button) -> Unit)? = null,
            cancelButtonBlock: ((Button) -> Unit)? = null
    ): TotalDialogUtil {
        // Works like oneButtonDialog, with a cancel button added and an optional vertical button
        // layout.
        val dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)

        // Both layouts have to provide the same ids (flContent, btnOk, btnCancel, llButton),
        // because the code below looks them up without checking which layout was used.
        val dialogRes = if (!buttonVertical) {
            R.layout.kw_dialog_2button
        } else {
            R.layout.kw_dialog_2button_vertical
        }

        val dialogView = LayoutInflater.from(activity).inflate(dialogRes, null)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // 컨텐츠
        dialog.findViewById<FrameLayout>(R.id.flContent)?.addView(view)

        // 확인 버튼
        dialog.findViewById<Button>(R.id.btnOk)?.let {
            // Unlike the one-button version, the mode text colour below is applied even when
            // okTitle is empty.
            if (okTitle.isNotEmpty()) {
                it.text = okTitle
            }
            BindingUtils.setPressedAlpha(it, true)
            it.setTextColor(dispatchColor(dialog.context, mode, R.color.common_alert_d1_999999_button, R.color.common_alert_d1_666666_button))
            it.setOnClickListener { _ ->
                listener?.okClick()
                dialog.dismiss()
            }

            // The block runs after the defaults are set, so it can change the text, colour,
            // background or even the click listener of the button.
            okButtonBlock?.invoke(it)
        }

        // 취소 버튼
        dialog.findViewById<Button>(R.id.btnCancel)?.let {
            if (cancelTitle.isNotEmpty()) {
                it.text = cancelTitle
            }
            // The cancel button gets a stroked background chosen by mode, which keeps it visually
            // apart from the OK button.
            it.setBackgroundResource(dispatchRes(mode, R.drawable.selector_dialog_btn_d1_666666_stroke_background, R.drawable.selector_dialog_btn_white_60_stroke_background))
            BindingUtils.setPressedAlpha(it, true)
            it.setTextColor(dispatchColor(dialog.context, mode, R.color.common_63646d, R.color.dark_white))
            it.setOnClickListener { _ ->
                listener?.cancelClick()
                dialog.dismiss()
            }

            // Runs last, like okButtonBlock, so its changes override the defaults set above.
            cancelButtonBlock?.invoke(it)
        }

        // top corners round background 추가
        dialogView.findViewById<LinearLayout>(R.id.llButton)?.setBackgroundResource( dispatchRes(mode,
            R.drawable.kw_bg_dialog_top_corners_round_d1_666666, R.drawable.kw_bg_dialog_top_corners_round_4a4a4a))

        // Overwrites whatever the slot held, so a dialog built earlier but not yet shown is no
        // longer tracked.
        TotalDialogUtil.dialog = dialog

        return this
    }

    /**
     * 버튼 2개인 다이얼로그
     */
    fun twoButtonTextVerticalDialog(
            mode: Mode = Mode.LightMode,
            title: String = "", message: String, okTitle: String = "", cancelTitle: String = "",
            listener: DialogClickListener?
    ): TotalDialogUtil {
        val view = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_content_text, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // An empty title hides the view, so the layout collapses to show only the message.
        tvTitle.isVisible = title.isNotEmpty()
        tvTitle.text = title
        tvTitle.setTextColor(dispatchColor(tvTitle.context, mode, R.color.common_63646d, R.color.dark_content_text))

        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        tvMessage.setTextColor(dispatchColor(tvMessage.context, mode, R.color.common_63646d, R.color.dark_content_text))

        // Always passes true for buttonVertical, so this variant always stacks its buttons.
        return twoButtonDialog(mode, view, okTitle, cancelTitle, listener, true)
    }

    /**
     * 버튼 2개인 다이얼로그
     * @param title 생략이 가능한 경우 다이얼로그에 제목이 보여지지 않습니다.
     */
    fun twoButtonTitleTextDialog(
            mode: Mode = Mode.LightMode,
            title: String, message: String, okTitle: String = "", cancelTitle: String = "",
            noticeType: SystemNoticeType? = null, buttonVertical: Boolean = false,
            titleViewBlock: (TextView.() -> Unit)? = null, contentViewBlock: (TextView.() -> Unit)? = null,
            okButtonBlock: (Button.() -> Unit)? = null, cancelButtonBlock: (Button.() -> Unit)? = null,
            listener: DialogClickListener?
    ): TotalDialogUtil {
        val view = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_content_title_text, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        tvTitle.setTextColor(dispatchColor(tvTitle.context, mode, R.color.common_black, R.color.dark_white))
        tvTitle.isVisible = title.isNotEmpty()
        // Invoked after the default text, colour and visibility are set, so the caller's block
        // wins; contentViewBlock does the same for the message.
        titleViewBlock?.invoke(tvTitle)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        tvMessage.setTextColor(dispatchColor(tvMessage.context, mode, R.color.common_63646d, R.color.dark_white))
        contentViewBlock?.invoke(tvMessage)
        // The Button.() -> Unit blocks are accepted where (Button) -> Unit is expected, because
        // Kotlin treats a receiver lambda as a function whose first parameter is that receiver.
        return twoButtonDialog(mode, view, okTitle, cancelTitle, listener, buttonVertical, okButtonBlock, cancelButtonBlock)
    }

    /**
     * 버튼 3개인 다이얼로그
     */
    fun verticalButtonDialog(view: View, okTitle1: String, okTitle2: String, cancelTitle: String, listener: DialogThreeButtonClickListener?): TotalDialogUtil {
        // This and the later builders assign the shared slot directly. Each button's dismiss then
        // closes whatever dialog is tracked when it is clicked, not necessarily this one. The
        // buttons here close the dialog built in this call.
        dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        // This local copy is what the three click handlers below capture.
        val builtDialog = dialog

        val dialogView = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_3button_vertical, null)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(dialogView)
        // 컨텐츠
        dialog?.findViewById<FrameLayout>(R.id.flContent)?.addView(view)

        if (okTitle1.isNotEmpty()) dialog?.findViewById<Button>(R.id.btnTop)?.text = okTitle1
        if (okTitle2.isNotEmpty()) dialog?.findViewById<Button>(R.id.btnMiddle)?.text = okTitle2
        // An empty okTitle2 hides the middle button, which turns the dialog into a two-button
        // choice; in that case okClickMiddle can't be triggered.
        dialog?.findViewById<Button>(R.id.btnMiddle)?.visibility = if (okTitle2.isNotEmpty()) View.VISIBLE else View.GONE
        if (cancelTitle.isNotEmpty()) dialog?.findViewById<Button>(R.id.btnCancel)?.text = cancelTitle

        // 확인 버튼
        dialog?.findViewById<Button>(R.id.btnTop)?.let {
            BindingUtils.setPressedAlpha(it, true)
            it.setOnClickListener { _ ->
                listener?.okClickTop()
                // For every button, the listener runs before the dialog closes.
                builtDialog?.dismiss()
            }
        }

        // 확인2 버튼
        dialog?.findViewById<Button>(R.id.btnMiddle)?.let {
            BindingUtils.setPressedAlpha(it, true)
            it.setOnClickListener { _ ->
                listener?.okClickMiddle()
                builtDialog?.dismiss()
            }
        }

        // 취소 버튼
        dialog?.findViewById<Button>(R.id.btnCancel)?.let {
            BindingUtils.setPressedAlpha(it, true)
            it.setOnClickListener { _ ->
                listener?.cancelClick()
                builtDialog?.dismiss()
            }
        }

        return this
    }

    /**
     * 버튼 3개인 다이얼로그
     */
    fun verticalButtonTitleTextDialog(
            title: String, message: String, okTitleTop: String = "", okTitleMiddle: String, cancelTitle: String = "",
            noticeType: SystemNoticeType? = null,
            listener: DialogThreeButtonClickListener
    ): TotalDialogUtil {

        val view = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_content_title_text, null)
        // Title and message keep the layout's default colours, because this builder takes no Mode.
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvMessage).text = message
        return verticalButtonDialog(view, okTitleTop, okTitleMiddle, cancelTitle, listener)
    }

    /**
     * 입력한 URL을 웹뷰 화면으로 여는 웹 테스트 다이얼로그
     */
    fun customWebDialog(listener: DialogClickListener?): TotalDialogUtil {
        // A developer dialog: it shows the stored web URL and, on OK, opens it in a
        // WebViewFragment.
        dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_dir_web, null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(dialogView)
        dialog?.findViewById<Button>(R.id.btnOk)?.let {
            BindingUtils.setPressedAlpha(it, true)
        }
        dialog?.findViewById<Button>(R.id.btnCancel)?.let {
            BindingUtils.setPressedAlpha(it, true)
        }

        val tvUrl = dialog?.findViewById<EditText>(R.id.tvWebUrl)

        // Pre-filled from Pref, but the edited URL is only used to open the page; this dialog
        // never writes it back to Pref.
        tvUrl?.setText(Pref.customServerWebUrl)

        // The OK handler runs okClick, then dismisses the tracked dialog, then pushes the
        // fragment. The push only happens when the current activity is a WelaaaBaseActivity.
        dialog?.findViewById<View>(R.id.btnOk)?.let {
            it.setOnClickListener { _ ->
                listener?.okClick()
                dialog?.dismiss()

                (ActivityManager.shared.currentActivity as? WelaaaBaseActivity)?.let {
                    val fragment = WebViewFragment()
                    // The URL is read from the field at click time, so any edits made in the
                    // dialog take effect.
                    fragment.originUrl = tvUrl?.text.toString()
                    fragment.title = "\uc6f9 \ud14c\uc2a4\ud2b8"
                    it.pushFragment(fragment)
                }
            }
        }

        // 취소 버튼
        dialog?.findViewById<View>(R.id.btnCancel)?.let {
            it.setOnClickListener { _ ->
                listener?.cancelClick()
                dialog?.dismiss()
            }
        }


        return this
    }

    /**
     * 서버 커스텀 API / 웹 URL 설정 다이얼로그
     */
    fun customServerDialog(listener: DialogClickListener?): TotalDialogUtil {
        // Edits both server URLs. OK saves them to Pref and cancel leaves Pref unchanged.
        dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.kw_dialog_dir, null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(dialogView)
        dialog?.findViewById<Button>(R.id.btnOk)?.let {
            BindingUtils.setPressedAlpha(it, true)
        }
        dialog?.findViewById<Button>(R.id.btnCancel)?.let {
            BindingUtils.setPressedAlpha(it, true)
        }

        val tvApiUrl = dialog?.findViewById<EditText>(R.id.tvApiUrl)
        val tvWebUrl = dialog?.findViewById<EditText>(R.id.tvWebUrl)

        tvApiUrl?.setText(Pref.customServerApiUrl)
        tvWebUrl?.setText(Pref.customServerWebUrl)

        dialog?.findViewById<View>(R.id.btnOk)?.let {
            it.setOnClickListener {_ ->
                Pref.customServerApiUrl = tvApiUrl?.text.toString()
                Pref.customServerWebUrl = tvWebUrl?.text.toString()
                listener?.okClick()
                dialog?.dismiss()
            }
        }

        // 취소 버튼
        dialog?.findViewById<View>(R.id.btnCancel)?.let {
            it.setOnClickListener {_ ->
                listener?.cancelClick()
                dialog?.dismiss()
            }
        }

        return this
    }

    /**
     * 카카오 로그인 다이얼로그
     */
    fun kakaoSignInDialog(viewDialog: KakaoSignInDialog): TotalDialogUtil {
        // The passed view becomes the whole content, so btnCancel is looked up inside that view.
        dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // No button background, colours or dim settings are applied here apart from what show adds
        // later.
        dialog?.setContentView(viewDialog)

        // 취소 버튼
        dialog?.findViewById<View>(R.id.btnCancel)?.let {
            it.setOnClickListener {_ ->
                dialog?.dismiss()
            }
        }

        return this
    }

    /**
     * 로티 Content 다이얼로그
     */
    fun lottieContentDialog(lottieFileName: String, content: String): TotalDialogUtil {
        // The dialog is created by LottieContentDialog itself; it goes into the Dialog slot, so
        // show treats it like any other dialog.
        dialog = LottieContentDialog(activity ?: Activity(), lottieFileName, content)
        return this
    }

    /**
     * 메인 팝업을 위한 전용 다이얼로그
     */
    fun mainDialog(viewDialog: MainDialog, onDismiss: () -> Unit): TotalDialogUtil {
        // The main popup view supplies its own cancel and "don't show" buttons, which are wired up
        // here after it is set as content.
        dialog = Dialog(activity ?: Activity(), R.style.limitTriangle)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // When the popup is clicked, the tracked dialog is dismissed without calling onDismiss;
        // only the two buttons below call onDismiss.
        dialog?.let { dialogInstance ->
            viewDialog.onPopupClick = {
                dialog?.dismiss()
            }
            dialogInstance.setContentView(viewDialog)
        }

        // 취소 버튼
        dialog?.findViewById<View>(R.id.btnCancel)?.let {
            it.setOnClickListener {_ ->
                dialog?.dismiss()
                onDismiss.invoke()
            }
        }

        // 종료일까지 보지않기 버튼
        dialog?.findViewById<View>(R.id.btnDontSee)?.let {
            it.setOnClickListener { viewButton ->
                val days = viewButton.tag as? Int ?: return@setOnClickListener
                // The expiry is now plus that many days, in epoch milliseconds; for example, a tag
                // of 3 gives the current time plus three days.
                val now = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, days)
                }

                // 이전 기록을 가져와 처리 (새로 팝업을 표시할 때 처리하거나 닫을 때 처리하거나)
                // 1. 일단 가져옴
                val oldValues = Pref.mainPopupHistory.split("||").toMutableList()


                // 2. 현재 id인 것은 삭제
                // 3. 현재 id와 만료 시각 추가
                oldValues.removeAll {
                    // History entries are joined by "||" and each one has the form "id, millis",
                    // so splitting on a comma gives the id. For example, "7, 1000||9, 2000" with
                    // popup id 7 becomes "9, 2000" before the new entry is added.
                    it.split(",")[0] == "${viewDialog.popupData?.id}"
                }
                // Old entries for this id were removed above, so each id appears at most once in
                // the history. A null popupData writes "null" as the id.
                oldValues.add("${viewDialog.popupData?.id}, ${now.timeInMillis}")

                // The history is saved before dismiss and onDismiss, so any code that runs in
                // onDismiss already reads the updated value.
                Pref.mainPopupHistory = oldValues.joinToString(separator = "||")
                dialog?.dismiss()

                onDismiss.invoke()
            }
        }

        return this
    }


    /**
     * 다운로드 일시정지 / 재개 다이얼로그
     */

    fun pauseDownloadDialog(title: String, message: String, listener: DialogClickListener): TotalDialogUtil {
        // PauseDownloadDialog receives the listener directly, so its button handling is done
        // inside that class, not here.
        dialog = PauseDownloadDialog(activity ?: Activity(), title, message, listener)
        return this
    }

    /**
     * Built the same way as pauseDownloadDialog, but with ResumeDownloadDialog.
     */
    fun resumeDownloadDialog(title: String, message: String, listener: DialogClickListener): TotalDialogUtil {
        dialog = ResumeDownloadDialog(activity ?: Activity(), title, message, listener)
        return this
    }





    /**
     * show()
     */
    fun show(isCancelable: Boolean) {
        // Does nothing when nothing was built, the activity is missing, or it is finishing; in
        // those cases the slot keeps the unshown dialog.
        if (dialog == null) return
        val activity = activity ?: return
        if (activity.isFinishing) return
        // The slot is only cleared if it still holds this dialog, so closing an older dialog won't
        // drop a newer one built later.
        dialog?.setOnDismissListener {
            if (dialog == it) {
                dialog = null
            }
        }
        // setDimAmount works on the slot's window either way; the fallback Dialog is only built to
        // fill the parameter when the slot is empty.
        setDimAmount(dialog ?: Dialog(this.activity ?: Activity()))
        dialog?.show()
        // setCancelable is applied after show and controls whether back presses and taps outside
        // close the dialog.
        dialog?.setCancelable(isCancelable)
    }

    /**
     * 콜백이 있는 show()
     */
    fun show(isCancelable: Boolean, callback: (() -> Unit)?) {
        if (dialog == null) return
        val activity = activity ?: return
        if (activity.isFinishing) return
        // Same as show(isCancelable), except the callback runs on every dismissal, including when
        // the slot already holds a newer dialog.
        dialog?.setOnDismissListener {
            if (dialog == it) {
                dialog = null
            }
            // The callback runs after the slot has been cleared, so code inside it can build and
            // show a new dialog.
            callback?.invoke()
        }
        setDimAmount(dialog ?: Dialog(this.activity ?: Activity()))
        dialog?.show()
        dialog?.setCancelable(isCancelable)
    }


    /**
     * Forwards to the companion, so this closes whatever dialog is currently tracked, even one
     * built by another helper.
     */
    fun dismiss() {
        Companion.dismiss()
    }

    companion object {
        /**
         * The one shared dialog for all helpers: each builder replaces it, show displays it, and
         * both dismiss paths reset it to null.
         */
        var dialog: Dialog? = null
        /**
         * Clears the slot even when the dialog was never shown, so an unshown dialog that was
         * built is dropped here as well.
         */
        fun dismiss() {
            try {
                dialog?.let {
                    // Only a dialog that is showing gets dismissed; an IllegalArgumentException
                    // from a window that is already detached is caught, and the slot is still
                    // cleared.
                    if (it.isShowing) {
                        it?.dismiss()
                    }
                }
            } catch (e: IllegalArgumentException) {
                // 이미 윈도우에서 분리된 다이얼로그는 무시
            }
            dialog = null
        }
    }

    /** Shows the built dialog, at the bottom of the screen when [isBottom]. */
    fun show(isCancelable: Boolean = true, isBottom: Boolean) {
        // Bottom gravity is set before show, so the dialog is first laid out at the bottom.
        // Because isBottom has no default, a call that passes one Boolean picks the
        // single-parameter show instead.
        if (isBottom) dialog?.window?.setGravity(Gravity.BOTTOM)
        show(isCancelable)
    }
}
