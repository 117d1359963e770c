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
