/*
 * Holds one selectable image background, with an optional url, three drawable ids and a selected
 * flag.
 */
package app.popular

data class Blur(
    override val url: String?,
    override val selectBgResId: Int,
    override val unSelectedBgResId: Int,
    override val iconResId: Int,
    override val isSelected: Boolean
) : ShareByImageBackgroundTypeUiState.Background()
