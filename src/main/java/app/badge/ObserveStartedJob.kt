/*
 * Suspends until the owner's lifecycle is destroyed, running an empty block each time it reaches
 * STARTED.
 */
package app.badge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun observeStartedJob(
    lifecycleOwner: LifecycleOwner,
    fragment: StyleSettingsFragment,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    }
}
