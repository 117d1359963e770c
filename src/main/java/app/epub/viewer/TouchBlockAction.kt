package app.epub.viewer

/** Applies each touch-block value to the page's web view and refreshes its user-select state. */
@Suppress("UNCHECKED_CAST")
internal fun TouchBlockAction(host: EpubViewerFragment2): suspend (Boolean) -> Unit =
    TouchBlockCoroutine(host, null) as suspend (Boolean) -> Unit
