package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStateCollector3(private val viewModel: EpubViewerFragment) {
    suspend fun collect() {
        val state = Lifecycle.State.CREATED
        // The collector runs while the fragment is at least CREATED and is cancelled below that,
        // then restarted on the next return to CREATED.
        viewModel.repeatOnLifecycle(state) {
            FlowCollectingCoroutine(viewModel).collect()
        }
    }
}
