/*
 * Collects the align setting, cancelling the previous handler on each new value.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest

suspend fun collectAlign(fragment: EpubSettingsFragment) {
    fragment.viewModel.settingManager.align.collectLatest(AlignSelectionCoroutine(fragment)::run)
}
