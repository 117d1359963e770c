/*
 * A share image listed by the server, as a selectable background: it starts unselected, with the
 * standard frames and icon, so url and id are enough to build one.
 */
package app.popular

import app.share.SelectableBackground
import kr.co.quasanex.youngkangapp.R

/** One of the share images the server lists (Common.mainTitleData.highlight_share_image_list); id starts at 1. */
data class ShareImage(
    override val url: String?,
    val id: Int,
    override val isSelected: Boolean = false,
    override val selectBgResId: Int = R.drawable.bg_background_type_selected,
    override val unSelectedBgResId: Int = R.drawable.bg_background_type_unselected,
    override val iconResId: Int = R.drawable.ic_background_type,
) : ShareByImageBackgroundTypeUiState.Background(), SelectableBackground {
    /**
     * Copies with only isSelected changed, so id and url carry over into the new entry.
     */
    override fun withSelected(selected: Boolean) = copy(isSelected = selected)
}
