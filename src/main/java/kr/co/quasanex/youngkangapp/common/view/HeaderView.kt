/*
 * Draws a screen header: a FrameLayout that inflates view_header and, when built from XML
 * attributes, looks up its back button, title text and logo, reads the attributes into them and
 * adds the layout as a child. The child views are looked up before the attributes are read, so
 * property setters such as title, titleColor and backButtonType push values straight into those
 * views. Later calls to the same setters or the public set methods restyle the header at run time.
 * Back-button and logo clicks, from the view's own listeners or the companion's static handlers,
 * all go to one OnBackClickListener, and nothing happens while none is set.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import logging.AppLogger
open class HeaderView : FrameLayout {
    var view: View? = null
    var textTitle: TextView? = null
    /**
     * Setting it recolors the title at once; before the layout is looked up, the value is only
     * stored.
     */
    var titleColor = 0
        set(value) {
            field = value
            textTitle?.setTextColor(value)
        }
    private var backButtonTint = 2131100194

    private var headerViewBackgroundColor = 0
    /**
     * Holds the style last applied by setBackButton, compared against BACK_STYLE, CLOSE_STYLE and
     * MENU_STYLE.
     */
    open var buttonStyle = 0

    //close 버튼 표시 사용시 MENU 버튼 닫기버튼으로 사용 하는 버튼
    @set:JvmName("backButtonTypeValue")
    var backButtonType = 0
        set(value) {
            // The setter is renamed by JvmName because setBackButtonType(Int) below would
            // otherwise have the same JVM signature; each assignment restyles the button at once.
            field = value
            setBackButton(value)
        }
    /**
     * Read from attribute index 2; the value 3 swaps the background for a transparent color.
     */
    private var backgroundType = 0
    var title: String? = ""
        set(value) {
            field = value
            textTitle?.setText(value)
        }

    /** Sets [title] (the name Kotlin callers use). */
    fun setTitle(title: CharSequence?) {
        // A null argument stores null; the title text is updated through the property setter.
        this.title = title?.toString()
    }
    /**
     * A single receiver for both back and logo clicks; setBackListener replaces it rather than
     * adding another.
     */
    private var backListener: OnBackClickListener? = null

    fun setBackListener(listener: OnBackClickListener?) {
        backListener = listener
    }
    var buttonBack: ImageView? = null

    /**
     * A null context falls back to the application context, both for the superclass and for
     * inflation in init; the other constructors do the same.
     */
    constructor(context: Context?) : super(context ?: WelaaaApplication.appContext) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context ?: WelaaaApplication.appContext, attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context ?: WelaaaApplication.appContext, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context ?: WelaaaApplication.appContext, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs)
    }

    private fun setAttrData(attrs: AttributeSet?) {
        // Attribute indices below are positions in R.styleable.HEADER_VIEW; reordering that
        // array silently remaps every read here.
        val appliedContext = context ?: WelaaaApplication.appContext
        val typedArray =
            appliedContext.obtainStyledAttributes(attrs, R.styleable.HEADER_VIEW)
        // This default color is also the default for the back button tint read below.
        titleColor = typedArray.getInt(
            5,
            ContextCompat.getColor(getContext(), R.color.COLOR_222222)
        )
        headerViewBackgroundColor = typedArray.getColor(
            3,
            Color.WHITE
        )
        title = typedArray.getString(4)
        backButtonType = typedArray.getInt(
            1,
            BLACK_TYPE
        )
        // Goes through setBackButtonTint so the tint reaches buttonBack at once.
        setBackButtonTint(
            typedArray.getInt(
                0,
                ContextCompat.getColor(getContext(), R.color.COLOR_222222)
            )
        )
        backgroundType = typedArray.getInt(
            2,
            0
        )
        // Type 3 replaces the color read above with one whose alpha is 00, which is fully
        // transparent; init applies it afterwards.
        if (backgroundType == 3) {
            headerViewBackgroundColor = Color.parseColor("#00ff0000")
        }
    }

    /**
     * BACK_STYLE shows a left arrow with a back description, MENU_STYLE an X image, and
     * CLOSE_STYLE a close icon with the text_back label set to the close string; any other value
     * only updates buttonStyle.
     */
    private fun setBackButton(type: Int) {
        buttonStyle = type
        when (buttonStyle) {
            BACK_STYLE -> {
                buttonBack?.setImageResource(R.drawable.ic_arrow_left)
                buttonBack?.setContentDescription(context.getString(R.string.desc_back))
            }

            MENU_STYLE -> buttonBack?.setImageResource(R.drawable.ic_x)
            CLOSE_STYLE -> {
                view?.findViewById<TextView>(R.id.text_back)?.setText(R.string.close)
                buttonBack?.apply {
                    // This margin is shared by the left, top and bottom sides, while the button
                    // itself becomes dp2px(24) square and is centered vertically.
                    val width = DPIUtil.shared.dp2px(14f).toInt()


                    val params = layoutParams as? FrameLayout.LayoutParams  // 부모가 FrameLayout일 경우만 허용
                    if (params != null) {
                        params.width = DPIUtil.shared.dp2px(24f).toInt()
                        params.height = DPIUtil.shared.dp2px(24f).toInt()
                        params.setMargins(width, width, 0, width)
                        params.gravity = Gravity.CENTER_VERTICAL  // 세로 중앙 정렬
                    }

                    layoutParams = params
                }
                buttonBack?.setImageResource(R.drawable.ic_close)
            }
        }
    }

    /** Changes the back button's style (BACK_STYLE, MENU_STYLE, CLOSE_STYLE) after inflation. */
    fun setBackButtonType(type: Int) {
        // Also stores the value in backButtonType; only init updates the logo's visibility, and
        // this call does not.
        backButtonType = type
        setBackButton(type)
    }

    private fun setBackButtonTint(field: Int) {
        backButtonTint = field
        AppLogger.log("field: $field")
        // Replaces any earlier tint with one color for every state; before setView runs, only the
        // field is stored.
        buttonBack?.imageTintList = ColorStateList.valueOf(backButtonTint)
    }

    /**
     * Widens the protected ViewGroup method to public without changing what it does.
     */
    public override fun attachViewToParent(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.attachViewToParent(child, index, params)
    }

    fun init(context: Context?, attrs: AttributeSet?) {
        // Inflating with no root drops the layout's own root params, and setView replaces them
        // with MATCH_PARENT width and WRAP_CONTENT height.
        view = LayoutInflater.from(context ?: WelaaaApplication.appContext).inflate(R.layout.view_header, null)

        // Only headers with attributes are assembled; with null attrs the layout is never added,
        // buttonBack and textTitle stay null, and the setters only store their values.
        if (attrs != null) {
            // setView must run before setAttrData so the attribute-driven setters find the views
            // they update.
            setView()
            setAttrData(attrs)
            setBackButton(backButtonType)
            // Shows the logo only for type 2 (MENU_STYLE), now that backButtonType holds the
            // attribute value.
            view?.findViewById<View>(R.id.imageview_logo)?.setVisibility(if (2 == backButtonType) VISIBLE else GONE)

            // Top padding equal to the status bar height keeps the header content below the status
            // bar.
            setPadding(0, DPIUtil.shared.getStatusBarHeight(WelaaaApplication.appContext), 0, 0)
            addView(view)

            // Applied last so the transparent override for backgroundType 3 takes effect.
            setBackgroundColor(headerViewBackgroundColor)
        }
    }

    private fun setView() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view?.setLayoutParams(layoutParams)
        // Both casts throw if the layout lacks button_back or text_title.
        buttonBack = view?.findViewById<View>(R.id.button_back) as ImageView
        textTitle = view?.findViewById<View>(R.id.text_title) as TextView
        // The listener is looked up at click time, so setBackListener may be called after
        // construction.
        buttonBack?.setOnClickListener { backListener?.onBackClick() }


        // Skipped in layout editor preview; otherwise the logo is loaded from
        // Common.mainTitleData's app_logo_url when it is non-empty.
        if (!isInEditMode) {
            val titleData = Common.mainTitleData
            if (!titleData?.app_logo_url.isNullOrEmpty()) {

                view?.let { it ->
                    it.findViewById<ImageView>(R.id.imageview_logo)?.let { view ->
                        BindingUtils.loadUrl(
                            view, Common.mainTitleData?.app_logo_url
                        )
                    }
                }

            }
        }

        view?.findViewById<View>(R.id.imageview_logo)?.setOnClickListener {
            if (backListener != null) {
                backListener?.onLogoClick()
            }
        }

        textTitle?.setAlpha(1f)
        textTitle?.setText(title)
        // backButtonType is still at its default here because setAttrData runs later; init sets the
        // logo's visibility again once the attributes are read.
        if (2 == backButtonType) {
            view?.findViewById<View>(R.id.imageview_logo)?.setVisibility(VISIBLE)
        } else {
            view?.findViewById<View>(R.id.imageview_logo)?.setVisibility(GONE)
        }
        textTitle?.let {
            // Requires text_title to sit directly in a FrameLayout; the cast throws otherwise.
            val textParams = it.getLayoutParams() as FrameLayout.LayoutParams

            textParams.gravity = Gravity.CENTER
            it.setLayoutParams(textParams)
        }
    }

    fun setBackButtonColor(color: Int) {
        setBackButtonTint(color)
    }

    fun setHeaderViewBackground(headerViewBackground: Int) {
        setBackgroundColor(headerViewBackground)
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        // INVISIBLE instead of GONE keeps the space of the button and the back label, so the rest
        // of the layout does not shift.
        buttonBack?.setVisibility(if (isVisible) VISIBLE else INVISIBLE)
        view?.findViewById<View>(R.id.text_back)?.setVisibility(if (isVisible) VISIBLE else INVISIBLE)
    }

    interface OnBackClickListener {
        fun onBackClick()
        fun onLogoClick()
    }



    /**
     * BACK_STYLE and BLACK_TYPE are both 0, so the XML default BLACK_TYPE gives the back-arrow
     * style.
     */
    companion object {
        const val BACK_STYLE: Int = 0
        const val WHITE_TYPE: Int = 1
        const val BLACK_TYPE: Int = 0
        const val MENU_STYLE: Int = 2
        const val CLOSE_STYLE: Int = 1

        /** The back button's click (HeaderClickListener kind 0). */
        @JvmStatic
        fun onBackButtonClick(header: HeaderView, view: View) {
            // A static click handler that forwards to the header's listener and does nothing when
            // none is set.
            header.backListener?.onBackClick()
        }

        /** The logo's click (HeaderClickListener's other kinds). */
        @JvmStatic
        fun onLogoButtonClick(header: HeaderView, view: View) {
            header.backListener?.onLogoClick()
        }
    }
}
