package app.popular

/**
 * A row of the share-by-image background list: a background that can be chosen, or one of the
 * two fixed rows (CloseOption, the divider after the fixed entries, and NoneOption, the row that
 * picks no image).
 */
interface ShareByImageBackgroundTypeUiState : BackgroundUiState {

    /** A background with its image, its selected and unselected frames and its icon. */
    abstract class Background : ShareByImageBackgroundTypeUiState {
        abstract val url: String?
        abstract val selectBgResId: Int
        abstract val unSelectedBgResId: Int
        abstract val iconResId: Int
        abstract val isSelected: Boolean
    }
}

/** A background read through getters, as the custom (user-made) background gives it. */
abstract class BackgroundOption : ShareByImageBackgroundTypeUiState {
    abstract fun getUrl(): String?
    abstract fun getSelectBgResId(): Int
    abstract fun getUnSelectBgResId(): Int
    abstract fun getIconResId(): Int
    abstract fun isSelected(): Boolean

    /** Where the background's image is; a picture the user chose is a local file path. */
    fun imagePath(): String? = getUrl()
}

/** The divider row between the fixed entries and the share images; it carries no selection. */
object CloseOption : ShareByImageBackgroundTypeUiState

/** The row that picks no background image; it carries no selection. */
object NoneOption : ShareByImageBackgroundTypeUiState
