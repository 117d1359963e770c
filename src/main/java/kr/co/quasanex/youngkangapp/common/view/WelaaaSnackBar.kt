/*
 * Builds and shows a custom bar on top of a SnackbarPopup, using either a text layout or an
 * icon-and-text layout inflated by data binding. Each make factory assigns snackBarType, whose
 * setter runs initView and initData. initView picks a host view in the current activity, and
 * setView creates the popup, bar layout and binding there. initData then writes the message and
 * icon into that binding. The other methods work on those three fields and do nothing when no
 * popup was created, for instance when there is no current activity; show applies dark-mode colors
 * before displaying.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.google.android.material.snackbar.SnackbarContentLayout
import app.databinding.IconTitleBinding
import app.databinding.TitleTextBinding
import androidx.core.view.ViewCompat

import androidx.core.content.ContextCompat

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

import androidx.databinding.ViewDataBinding

import com.google.android.material.snackbar.Snackbar.Callback
import snackbarcore.SnackbarPopup

class WelaaaSnackBar(private var message: String, private var drawableId: Int? = null, private val currentView: View? = null) {

    private var resId = 0;
    private var view: View? = null
    private var snackbar: SnackbarPopup? = null
    private var snackbarLayout: SnackbarLayout? = null

    private var snackbarBinding: ViewDataBinding? = null

    fun setCallback(callback: Callback?){
    }

    /**
     * Every assignment rebuilds the popup and binding from scratch, so it must come before
     * setResId, setAction or setPadding, whose changes would otherwise be discarded.
     */
    var snackBarType = SnackBarType.DEFAULT
        set(value) {
            field = value
            initView()
            initData()
        }

    /**
     * Climbs from this view through its ancestors. A CoordinatorLayout or the content FrameLayout
     * ends the search at once, while any other FrameLayout is kept as a fallback that a higher one
     * replaces. Returns null when no ancestor of either kind exists.
     */
    private val View.snackbarParent: ViewGroup?
        get() {
            var foundParent: ViewGroup? = null

            var parent: Any? = this
            while (parent is View) {
                val parentView = parent as View

                if (parentView is CoordinatorLayout) {
                    foundParent = parentView as ViewGroup
                    break
                }

                if (parentView is FrameLayout) {
                    if (parentView.id == android.R.id.content) { // If id is `android.R.id.content` then
                        foundParent = parentView as ViewGroup // this view is very likely
                        break // to be a good suitable parent
                    } else {
                        foundParent = parentView  // This parent is a FrameLayout, so let's continue
                        // searching for a better one
                    }
                }

                parent = parentView.parent
            }

            return foundParent
        }

    enum class SnackBarType {
        DEFAULT,
        ICON;

        val layout: Int
            get() {
                return when (this) {
                    DEFAULT -> R.layout.snackbar_welaaa
                    ICON -> R.layout.snackbar_icon
                }
            }
    }

    companion object {

        /** The bar's insets listener (SnackBarInsetsListener): padding above the system bars. */
        @JvmStatic
        fun applyWindowInsets(snackBar: WelaaaSnackBar, v: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
            // Keeps the top, left and right padding and sets the bottom to the navigation bar
            // inset plus 106dp for DEFAULT or 25dp for ICON. With a 48px inset at density 2,
            // DEFAULT gives 48 + 212 = 260px. The insets are returned unconsumed.
            val top = v.paddingTop
            val systemBarInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
            val bottom = systemBarInsets.bottom + DPIUtil.shared.dp2px(
                if(snackBar.snackBarType == SnackBarType.DEFAULT) 106f else 25f
            ).toInt()
            val left = v.paddingLeft
            val right = v.paddingRight
            v.setPadding(left, top, right, bottom)
            return insets
        }

        fun make(message: String): WelaaaSnackBar {
            val snackBar = WelaaaSnackBar(message = message)
            snackBar.snackBarType = SnackBarType.DEFAULT
            return snackBar
        }

        fun make(message: String, view: View): WelaaaSnackBar {
            val snackBar = WelaaaSnackBar(message = message, currentView = view)
            snackBar.snackBarType = SnackBarType.DEFAULT
            return snackBar
        }

        /**
         * The type is set first so the binding exists when setResId writes the resolved string
         * into it.
         */
        fun make(resouceId: Int): WelaaaSnackBar {
            val snackBar = WelaaaSnackBar(message = "")
            snackBar.snackBarType = SnackBarType.DEFAULT
            snackBar.setResId(resouceId)
            return snackBar
        }

        fun make(message: String, drawableId: Int): WelaaaSnackBar {
            val snackBar = WelaaaSnackBar(message = message, drawableId = drawableId)
            snackBar.snackBarType = SnackBarType.ICON
            return snackBar
        }
    }

    private fun initData() {
        when(snackBarType) {
            SnackBarType.DEFAULT -> { (snackbarBinding as? TitleTextBinding)?.apply {
                titleView.text = message
            } }
            SnackBarType.ICON -> { (snackbarBinding as? IconTitleBinding)?.apply {
                icon.setBackgroundResource(drawableId ?: 0)
                title.text = message
            } }
        }
    }

    private fun initView() {

        // In PlayerActivity, ViewerMainActivity and EpubTabletDialogActivity the bar is hosted on
        // fragmentContainerView; every other activity uses fragmentContainerViewBottom, and a
        // missing activity leaves the host null.
        val currentActivity = ActivityManager.shared.currentActivity
        setView(
            (
            if(currentActivity is PlayerActivity || currentActivity is ViewerMainActivity || currentActivity is EpubTabletDialogActivity) {
                currentActivity.findViewById(R.id.fragmentContainerView)
            } else {
                currentActivity?.findViewById(R.id.fragmentContainerViewBottom)
            })
        )

        snackbarLayout?.apply {
            // setView already inflated the binding into this layout. Clearing all children drops
            // the popup's default content along with it, and re-adding the binding root leaves it
            // as the only child.
            this.removeAllViews()
            this.setPadding(
                DPIUtil.shared.dp2px(8f).toInt(),
                0,
                DPIUtil.shared.dp2px(8f).toInt(),
                0
            )
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            addView(snackbarBinding?.root, 0)
            // Keep the bar above the navigation bar inset
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> applyWindowInsets(this@WelaaaSnackBar, v, insets) }
        }

        snackbarLayout?.run {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private fun setModeColor(mode : Common.Mode, snackBarType : SnackBarType) {
        // Only the DEFAULT layout in dark mode is restyled; light mode and the ICON layout keep
        // the colors from their layout resources.
        if(mode == Common.Mode.DarkMode) {
            when(snackBarType) {
                SnackBarType.DEFAULT -> {
                    (snackbarBinding as? TitleTextBinding)?.apply {
                        container.setBackgroundResource(R.drawable.bg_round_5_24_24_24)

                        val pink = ContextCompat.getColor(root.context, R.color.pink)
                        titleView.setTextColor(pink)
                    }
                }

                SnackBarType.ICON -> {
                }
            }
        }
    }

    private fun setResId(resId: Int) {
        this.resId = resId
        var strMessage = ""
        // Without a current activity the string cannot be resolved, so the message and text stay
        // as they were and only resId is stored.
        if (ActivityManager.shared.currentActivity != null) {
            strMessage = ActivityManager.shared.currentActivity?.getString(resId) ?: ""
            message = strMessage
            (snackbarBinding as? TitleTextBinding)?.apply {
                titleView.text = strMessage
            }
        }
    }

    private fun setView(view: View?) {
        if (ActivityManager.shared.currentActivity != null) {
            this.view = view
            // An explicit currentView wins over the host found by initView, and with neither,
            // setView returns before anything is created. A host with no CoordinatorLayout or
            // FrameLayout ancestor throws.
            val parent: ViewGroup = (currentView ?: view ?: return).snackbarParent
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            val context = parent.context
            val inflater = LayoutInflater.from(context);
            val styleAttributes = context.obtainStyledAttributes(SnackbarPopup.contentStyleAttrs)
            val buttonStyle = styleAttributes.getResourceId(0, -1)
            val textViewStyle = styleAttributes.getResourceId(1, -1)
            styleAttributes.recycle()
            val contentViewLayout: SnackbarContentLayout =
                inflater.inflate(
                    if (buttonStyle != -1 && textViewStyle != -1) {
                        R.layout.m_layout_snackbar_include
                    } else {
                        R.layout.snackbar_layout_for_helper
                    }, parent, false
                ) as SnackbarContentLayout
            val snackbar = SnackbarPopup(context, parent, contentViewLayout, contentViewLayout)
            val textView = (snackbar.barLayout.getChildAt(0) as SnackbarContentLayout)
                .messageView
            // The stock message view stays empty because the visible text lives in the binding
            // inflated below.
            textView.text = ""
            // The default display time is 2000 ms until setDuration changes it.
            snackbar.duration = 2000
            this.snackbar = snackbar
            this.snackbarLayout = snackbar.barLayout as SnackbarLayout
            // attachToParent is true, so the binding root is added to snackbarLayout here.
            snackbarBinding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(view?.context ?: context),
                snackBarType.layout,
                snackbarLayout,
                true
            )
        }
    }

    fun setAction(textAction: CharSequence?, listener: View.OnClickListener?){
        (snackbarBinding as? TitleTextBinding)?.run {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = textAction
            subtitleView.setOnClickListener(listener)
        }
    }

    fun setDuration(duration: Int){
        snackbar?.duration = duration
    }

    fun show(mode: Common.Mode = Common.Mode.LightMode) {
        snackbar?.apply {
            setModeColor(mode, snackBarType)
            setAnimationMode(1)
            // Material queues the bar with its snackbar manager; from API 29 on the duration
            // follows the accessibility timeout recommendation, and -2 (indefinite) stays as it is.
            this.show()
        }
    }

    fun setPadding(top: Float = 8.0f, bottom: Float = 8.0f, start: Float = 8.0f, end: Float = 8.0f) {

        snackbarLayout?.run {
            // The arguments are in dp and are mapped to left, top, right and bottom as start, top,
            // end and bottom. This replaces the zero vertical padding from initView, though the
            // insets listener rewrites the bottom when insets are next applied.
            setPadding(
                DPIUtil.shared.dp2px(start).toInt(),
                DPIUtil.shared.dp2px(top).toInt(),
                DPIUtil.shared.dp2px(end).toInt(),
                DPIUtil.shared.dp2px(bottom).toInt()
            )

        }
    }

    /** The bar's display time in milliseconds, as [setDuration] sets it; 0 before a bar exists. */
    var duration: Int
        @JvmName("getBarDuration") get() = snackbar?.duration ?: 0
        @JvmName("setBarDuration") set(value) = setDuration(value)
}
