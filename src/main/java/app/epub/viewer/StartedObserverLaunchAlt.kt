/*
 * Restarts the SettingsUpdateJobs block on each STARTED, cancels it when stopped, and returns only
 * once the lifecycle is destroyed.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * STARTED 상태에서 실행되는 설정 업데이트 잡들
 */
suspend fun ViewerFragment.StartedObserverLaunchAlt() {
    repeatOnLifecycle(Lifecycle.State.STARTED, SettingsUpdateJobs(this, null) as suspend CoroutineScope.() -> Unit)
}
