package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ViewerFragment.collectWhenStarted() {
    // Collection stops below STARTED and starts again from the latest state once the fragment is
    // started again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.fontSizeState.collect { scroll ->
            onProgressState(scroll)
        }
    }
}

/** Applies the chosen text size to the share preview (its label, description and page text). */
private fun ViewerFragment.onProgressState(fontSize: Float) = withBinding(FontSizeBinder(this, fontSize))
