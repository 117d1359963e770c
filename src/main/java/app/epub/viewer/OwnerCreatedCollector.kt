/*
 * Runs two collections on the target NotesFragment while the owner is at least CREATED. Text size
 * changes call notifyData after a 2.5 s wait, and mapLatest restarts that wait on every newer
 * size. Each filterList value is submitted to adapterComplete.
 */
package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class OwnerCreatedCollector(
    private val owner: NotesFragment,
    private val target: NotesFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            with(target) {
                // The text size collection needs its own coroutine because the filterList collect
                // below suspends until the lifecycle block ends.
                launch {
                    bookViewModel.textSize.mapLatest {
                        delay(2500)
                        notifyData()
                    }.collect {}
                }

                viewModel.filterList.collect {
                    adapterComplete.submitList(it)
                }
            }
        }
    }
}
