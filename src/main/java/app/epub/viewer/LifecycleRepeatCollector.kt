/*
 * Runs a ViewerStateLaunchCollector for the second fragment while the first fragment's lifecycle
 * is at least CREATED. repeatOnLifecycle keeps collect suspended until that lifecycle is
 * destroyed.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleRepeatCollector(
    private val noteListFragment: NoteListFragment,
    private val noteListFragment1: NoteListFragment,
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        noteListFragment.repeatOnLifecycle(Lifecycle.State.CREATED, ViewerStateLaunchCollector(noteListFragment1, null) as suspend CoroutineScope.() -> Unit)
    }
}
