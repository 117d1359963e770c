/*
 * Passes each Boolean from highlightUpdatesView to a VisibilityToggle, latest value only.
 */
package app.badge

import kotlinx.coroutines.flow.collectLatest

suspend fun collectSettings2(fragment: SearchBottomSheet) {
    val flow = fragment.viewModel.highlightUpdatesView
    flow.collectLatest(VisibilityToggle(fragment, null) as suspend (Boolean) -> Unit)
}
