package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun EpubViewerFragment.StartedObserverLaunch() {
    // StartReaderJobs restarts on each return to STARTED and is cancelled when the fragment stops.
    repeatOnLifecycle(Lifecycle.State.STARTED) { StartReaderJobs() }
}
