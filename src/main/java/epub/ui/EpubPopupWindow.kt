/*
 * A popup window whose content is an inflated data-binding layout, exposed as binding so callers
 * can fill it before showing it. It may draw past the screen edges, covers its anchor, and uses a
 * dropdown background with elevation.
 */
package epub.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import app.databinding.LinearContainerBinding2 as DdPopupMenuBinding
import kr.co.quasanex.youngkangapp.R

class EpubPopupWindow(val context: Context): PopupWindow(context){
    val binding: DdPopupMenuBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_epub_popup_menu_container,
        null,
        false
    )

    init {
        contentView = binding.root
        isClippingEnabled = false
        overlapAnchor = true
        setBackgroundDrawable(context.getDrawable(R.drawable.bg_dropdown))
        elevation = 20f
    }
}
