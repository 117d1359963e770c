/*
 * Feeds each font-size value from the fragment's view model to an ObserveStateCoroutine,
 * cancelling unfinished handling whenever a newer value arrives.
 */
package app.epub.viewer

import kotlinx.coroutines.flow.collectLatest
import app.epub.viewer.ViewerFragment

class LoadStateCollector(private val fragment: ViewerFragment) {

    suspend fun execute() {
        val shareViewModel = fragment.viewModel
        shareViewModel.fontSizeState.collectLatest(
            ObserveStateCoroutine(fragment, null) as suspend (Float) -> Unit
        )
    }
}
