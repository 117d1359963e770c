package app.popular

import kr.co.quasanex.youngkangapp.R

/**
 * Background option for a user-supplied image; url may be null.
 */
data class CustomBackground(
    private val url: String?,
    private val selectBgResId: Int,
    private val unSelectedBgResId: Int,
    private val iconResId: Int,
    private val selected: Boolean
) : BackgroundOption() {

    /**
     * Uses fixed selected, deselected and icon drawables, and always starts unselected.
     */
    constructor(s: String?) : this(
        url = s,
        selectBgResId = R.drawable.bg_ebook_background_white_03_selected,
        unSelectedBgResId = R.drawable.bg_ebook_background_white_03_deselected,
        iconResId = R.drawable.custom,
        selected = false
    )

    override fun getUrl() = url

    override fun getSelectBgResId() = selectBgResId

    override fun getUnSelectBgResId() = unSelectedBgResId

    override fun getIconResId() = iconResId

    override fun isSelected() = selected

    /**
     * Returns a new instance with only the selection flag changed; the receiver is left as it was.
     */
    fun copyWithSelected(z: Boolean): CustomBackground {
        return copy(url = url, selectBgResId = selectBgResId, unSelectedBgResId = unSelectedBgResId, iconResId = iconResId, selected = z)
    }

    override fun toString(): String =
        "Custom(url=$url, selectBgResId=$selectBgResId, unSelectedBgResId=$unSelectedBgResId, iconResId=$iconResId, isSelected=$selected)"
}
