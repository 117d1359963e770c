package app.popular

/**
 * A background the highlight-share image can be drawn on: the image it shows (null when it has
 * none), the frame drawables of its chooser button when selected and when not, its icon, and
 * whether it is the chosen one.
 */
abstract class BackgroundOption {
    abstract fun getUrl(): String?

    abstract fun getSelectBgResId(): Int

    abstract fun getUnSelectBgResId(): Int

    abstract fun getIconResId(): Int

    abstract fun isSelected(): Boolean

    /** Where the background's image is; a picture the user chose is a local file path. */
    fun imagePath(): String? = getUrl()
}
