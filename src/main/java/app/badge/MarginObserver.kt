/*
 * Feeds each latest margin setting to MarginCollector, cancelling any still-running previous
 * update.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest

suspend fun MarginObserver(owner: EpubSettingsFragment) {
    owner.viewModel.settingState.margin.collectLatest { MarginCollector(owner, it) }
}
