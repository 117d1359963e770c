/*
 * For each font list the view model emits, updates the bound UI's font state and submits the list
 * to the adapter. collectLatest cancels an unfinished update when a newer list arrives.
 */
package app.badge

import app.popular.FontListAdapter
import kotlinx.coroutines.flow.collectLatest

internal suspend fun settingsCollectJob(fragment: StyleSettingsFragment) {
    fragment.viewModel.fontListFlow.collectLatest {
        val binding = fragment.binding!!
        binding.bindUi(fragment) {
            setFontState(
                state = it,
                fragment = fragment,
            )
        }

        (fragment.listenerHolder.value as FontListAdapter).submitList(it)
    }
}
