package app.widget

/**
 * What the player widget shows of the content last played, kept in Pref as JSON so that the
 * widget can be drawn again when no playback is running.
 */
data class WidgetContentCache(
    val id: Int,
    val title: String,
    val teacherName: String,
    val conClass: Int,
    val firstClipCode: String,
    val coverImageUrl: String
)
