/*
 * Groups a required current string with an optional previous and next string.
 */
package playback

data class CaptionTriple(
    val prev: String?,
    val current: String,
    val next: String?,
)
