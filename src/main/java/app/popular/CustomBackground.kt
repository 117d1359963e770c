/*
 * A selectable background for sharing that can carry an image url. The one-argument constructor
 * fills in fixed drawable and icon resources and starts unselected. withSelected and
 * copyWithSelected return copies that differ only in selection, and toString reports the flag as
 * isSelected.
 */
package app.popular

import app.share.SelectableBackground
import kr.co.quasanex.youngkangapp.R

data class CustomBackground(
    override val url: String?,
    override val selectBgResId: Int,
    override val unSelectedBgResId: Int,
    override val iconResId: Int,
    private val selected: Boolean
) : ShareByImageBackgroundTypeUiState.Background(), SelectableBackground {

    /**
     * Only the url varies here; the result is always unselected.
     */
    constructor(s: String?) : this(
        url = s,
        selectBgResId = R.drawable.bg_ebook_background_white_03_selected,
        unSelectedBgResId = R.drawable.bg_ebook_background_white_03_deselected,
        iconResId = R.drawable.custom,
        selected = false
    )

    override val isSelected get() = selected

    /**
     * Every field except selected is carried over unchanged.
     */
    fun copyWithSelected(z: Boolean): CustomBackground {
        return copy(url = url, selectBgResId = selectBgResId, unSelectedBgResId = unSelectedBgResId, iconResId = iconResId, selected = z)
    }

    override fun withSelected(selected: Boolean) = copyWithSelected(selected)

    override fun toString(): String =
        "Custom(url=$url, selectBgResId=$selectBgResId, unSelectedBgResId=$unSelectedBgResId, iconResId=$iconResId, isSelected=$selected)"
}
