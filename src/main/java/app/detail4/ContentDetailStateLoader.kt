package app.detail4

/**
 * Loads the content's most saved highlights into highlightState: runs SaveFamousHighlightCoroutine's
 * body, which asks nothing before a detail with a cid is held.
 */
class ContentDetailStateLoader(private val viewModel: ContentDetailViewModel) {
    operator fun invoke() {
        SaveFamousHighlightCoroutine(viewModel, null).invokeSuspend(Unit)
    }
}
