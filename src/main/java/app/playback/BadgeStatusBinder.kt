package app.playback

/**
 * What the other-sessions dialog runs once the user goes on: the open that follows when no other
 * session is active (only with [autoPlay]).
 */
internal class BadgeStatusBinder(
    contentCode: String,
    private val bookCode: String,
    private val autoPlay: Boolean,
    private val viewerTitle: String,
    checkPermission: Boolean,
    private val openPreview: Boolean,
    private val onRetry: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        if (autoPlay) {
            onRetry?.invoke()
            EpubSession.trackViewerOpen(bookCode, viewerTitle, openPreview)
        }
    }
}
