/*
 * Runs BackgroundLauncher in a scope that repeatOnLifecycle starts each time the fragment reaches
 * STARTED and cancels when it falls below.
 */
package app.browse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ErrorStateCollector(
    private val fragment: ContentListFragment,
    private val viewModel: ContentListFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BackgroundLauncher(viewModel).launch(this)
        }
    }
}
