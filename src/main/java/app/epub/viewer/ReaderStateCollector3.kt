/*
 * Loads each emitted epub into the page; a newer emission cancels an unfinished load.
 */
package app.epub.viewer

import app.epub.viewer.EpubViewerFragment2 as EpubPageFragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun EpubPageFragment.collectReaderState() {
    viewerViewModel.epubFlow.collectLatest { epub ->
        onReaderState(epub)
    }
}
