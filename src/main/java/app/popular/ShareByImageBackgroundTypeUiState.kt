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

        /** Where the background's image is; a picture the user chose is a local file path. */
        fun imagePath(): String? = url
    }
}

/** The background under the name the share screen's background collector and photo picker use. */
typealias BackgroundOption = ShareByImageBackgroundTypeUiState.Background

/** The divider row between the fixed entries and the share images; it carries no selection. */
object CloseOption : ShareByImageBackgroundTypeUiState

/** The row that picks no background image; it carries no selection. */
object NoneOption : ShareByImageBackgroundTypeUiState
