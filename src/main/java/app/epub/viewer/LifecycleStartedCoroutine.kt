package app.epub.viewer

import app.epub.viewer.EpubRepositoryHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** STARTED 상태 동안 두 번째 화면의 작업을 반복 실행한다. */
suspend fun LifecycleStartedCoroutine(firstOwner: EpubRepositoryHolder, secondOwner: EpubRepositoryHolder) {
    // The block is cancelled on STOPPED and restarted on each return to STARTED.
    firstOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ViewModelInitCoroutine(secondOwner, null) as suspend CoroutineScope.() -> Unit)
}
