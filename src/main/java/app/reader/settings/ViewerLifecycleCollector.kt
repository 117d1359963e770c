/*
 * Runs collectViewerSettings each time the owner reaches CREATED, cancels it below that state, and
 * suspends until the owner is destroyed.
 */
package app.reader.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun collectViewerLifecycle(
    lifecycleOwner: LifecycleOwner,
    fragment: ViewerSettingsDialog,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectViewerSettings(fragment)
    }
}
