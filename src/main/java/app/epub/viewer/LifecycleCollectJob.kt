package app.epub.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs block each time the fragment reaches STARTED and cancels it when it drops below; suspends
 * until the lifecycle is destroyed.
 */
suspend fun Fragment.collectWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    repeatOnLifecycle(Lifecycle.State.STARTED, block)
}

class LifecycleCollectJob(
    private val owner: ViewerFragment,
    private val target: ViewerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While owner is at least STARTED, the share screen's view-model state collectors
        // (ViewModelStartCoroutine) run for target; they stop below STARTED and start afresh.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, ViewModelStartCoroutine(target, null) as suspend CoroutineScope.() -> Unit)
    }
}
