package app.popular

import app.share.SelectableBackground

/** The content's own cover (or best image) as a share background. */
data class ShareBackground(
    override val url: String?,
    override val iconResId: Int,
    override val selectBgResId: Int,
    override val unSelectedBgResId: Int,
    override val isSelected: Boolean,
) : ShareByImageBackgroundTypeUiState.Background(), SelectableBackground {
    override fun withSelected(selected: Boolean) = copy(isSelected = selected)
}
