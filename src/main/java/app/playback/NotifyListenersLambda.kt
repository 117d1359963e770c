package app.playback

/**
 * Hands one download progress value to a snapshot of the session's listeners. Progress sent this
 * way never comes from a click on a download button, so the flag is false.
 */
class NotifyListenersLambda(
    private val listeners: List<ProgressListener>,
    private val progress: Float,
    private val code: String,
) : () -> Unit {
    override fun invoke() {
        for (listener in listeners) {
            listener.onProgress(progress, code, false)
        }
    }
}
