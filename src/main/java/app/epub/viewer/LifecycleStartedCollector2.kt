package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ViewerFragment.collectWhenStarted() {
    // Collection stops below STARTED and starts again from the latest state once the fragment is
    // started again.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.progressState.collect { scroll ->
            onProgressState(scroll)
        }
    }
}
