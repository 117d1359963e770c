package app.clip.list

/**
 * Told about taps in the player's clip list: a clip to play, a row tapped by clip id, and a row's
 * comment button. The clip dialog only plays clips, so the row and comment taps have empty
 * defaults.
 */
interface ClipItemListener {
    fun playClip(clipCode: String)

    fun onClick(clipId: Long) {}

    fun onClickComment(clipId: Long) {}
}
