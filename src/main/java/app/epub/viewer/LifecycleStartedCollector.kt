package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** STARTED 상태 동안 뷰어의 뷰모델 수집을 반복한다. */
suspend fun LifecycleStartedCollector(firstOwner: ViewerFragment, secondOwner: ViewerFragment) {
    // Collection stops below STARTED and starts again from scratch on each restart.
    firstOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (ViewModelStartCoroutine(secondOwner, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
