/*
 * Feeds each latest line-spacing setting to LineSpacingCollector, cancelling stale updates.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest

suspend fun LineSpacingObserver(owner: EpubSettingsFragment) {
    owner.viewModel.settingState.lineSpacing.collectLatest { LineSpacingCollector(owner, it) }
}
