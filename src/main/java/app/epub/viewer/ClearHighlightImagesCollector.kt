package app.epub.viewer

/** Each published list (the highlights with a memo, serialized with the id last) gets its memo icons on the page. */
class ClearHighlightImagesCollector(private val owner: EpubViewerFragment2) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(highlights: List<Any?>) {
        MemoImageUpdater(owner, highlights.map { it.toString().substringAfterLast('$') }).update()
    }
}
