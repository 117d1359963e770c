package app.epub.viewer

/** Reapplies the badge and content colours of the current colour set. */
internal suspend fun EpubViewerFragment2.ColorSetThemeCoroutine() = EpubInfoLoader(this).load()
