/*
 * A background choice that also records its position index alongside the url, drawables and
 * selected flag.
 */
package app.popular

import kr.co.quasanex.youngkangapp.R

data class Common(
    val index: Int,
    override val url: String?,
    override val selectBgResId: Int,
    override val unSelectedBgResId: Int,
    override val iconResId: Int,
    override val isSelected: Boolean
) : ShareByImageBackgroundTypeUiState.Background() {

    /**
     * Builds an unselected entry with fixed selected, unselected and none-icon drawables, so
     * callers supply only the url and index.
     */
    constructor(url: String?, index: Int) : this(
        index,
        url,
        R.drawable.share_image_selected,
        R.drawable.share_image_unselected,
        R.drawable.share_icon_none,
        false
    )
}
