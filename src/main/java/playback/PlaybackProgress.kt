package playback

/**
 * Playback progress tracked while the AI speed is applied: the player [position] in ms, the
 * [center] it belongs to and the [index] found for it in [positions] (entry times in seconds).
 */
class PlaybackProgress(var center: Any? = null) {
    var position: Long = 0L
    var index: Int = 0

    companion object {
        /** The center the last seek was made for. */
        @JvmStatic
        var sharedCenter: Any? = null

        /** Entry start times in seconds, in ascending order. */
        @JvmStatic
        val positions: MutableList<Float> = ArrayList()
    }
}
