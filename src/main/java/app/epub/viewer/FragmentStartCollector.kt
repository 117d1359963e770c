/*
 * Runs the page fragment's launch block each time this fragment reaches STARTED, cancelling it
 * when it drops below STARTED and restarting it on the next start.
 */
package app.epub.viewer

import kotlinx.coroutines.CoroutineScope
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.fragmentStartCollector(
    pageFragment: EpubViewerFragment2
) {
    repeatOnLifecycle(Lifecycle.State.STARTED, app.epub.viewer.LaunchCoroutine(pageFragment, null) as suspend CoroutineScope.() -> Unit)
}
