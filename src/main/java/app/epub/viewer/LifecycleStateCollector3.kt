package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleStateCollector3(private val fragment: EpubViewerFragment) {
    suspend fun collect() {
        val state = Lifecycle.State.CREATED
        // The viewer's collectors (LaunchAllCollector) and the download-state collector run while
        // the fragment is at least CREATED, are cancelled below that, then restarted on the next
        // return to CREATED.
        fragment.repeatOnLifecycle(state) {
            launch(block = LaunchAllCollector(fragment, null) as suspend CoroutineScope.() -> Unit)
            FlowCollectingCoroutine(fragment).collect()
        }
    }
}
