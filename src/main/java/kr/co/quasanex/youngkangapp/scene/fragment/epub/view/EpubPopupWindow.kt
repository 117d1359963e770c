/*
 * A popup window whose content is a vertical container of text menu rows built at runtime. Callers
 * add PopupMenuItem entries one at a time. Each entry becomes a TextView whose width, height and
 * margins are dp values converted to pixels. The row gets a fixed style and calls the item's
 * onClick when tapped. clearAllMenuViews empties the container so a new set of rows can be added.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.databinding.LinearContainerBinding2 as EpubPopupWindowBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.PopupMenuItem
import kr.co.quasanex.youngkangapp.R
class EpubPopupWindow(private val context: Context) : PopupWindow(context) {

    private val container = EpubPopupWindowBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = container.root
        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // inside them.
        isClippingEnabled = false
        // The popup is drawn over the anchor view rather than below it.
        overlapAnchor = true
        setBackgroundDrawable(context.getDrawable(R.drawable.popupBackground))
        elevation = 20f
    }

    /**
     * A fractional pixel value is truncated by toInt. For example, 10.5px becomes 10.
     */
    private fun internalSetHeight(height: Float, view: TextView) = view.setHeight(DPIUtil.shared.dp2px(height).toInt())

    private fun internalSetWidth(width: Float, view: TextView) = view.setWidth(DPIUtil.shared.dp2px(width).toInt())

    fun addMenuItemView(item: PopupMenuItem) = container.container.run {
        val view = TextView(this@EpubPopupWindow.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DPIUtil.shared.dp2px(item.marginTop).toInt()
                bottomMargin = DPIUtil.shared.dp2px(item.marginBottom).toInt()
            }
            internalSetWidth(item.width, this)
            internalSetHeight(item.height, this)
            text = item.text
            gravity = Gravity.CENTER
            // The text size, font padding and color are set after the style, so these later calls
            // decide their final values.
            BindingUtils.setStyle(this, R.style.textStyleDefault)
            includeFontPadding = false
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(context.getColor(R.color.popupMenuText))
            setOnClickListener {
                item.onClick.invoke()
            }
        }
        // Rows appear in the order addMenuItemView is called. Adding the same item twice creates
        // two separate rows.
        addView(view)
    }

    fun clearAllMenuViews() = container.container.removeAllViews()
}
