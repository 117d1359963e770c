package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops an unfinished handler when a new value arrives.
 */
internal suspend fun NoteListFragment.collectChapters() {
    val viewModel = viewModel
    viewModel.bookmarksByRecentUseCase.collectLatest { viewerUseCase ->
        onChapters(viewerUseCase)
    }
}
