/*
 * Shows or hides the more-tab layout, starting the transition before the visibility change so the
 * change animates.
 */
package app.home2

import android.transition.TransitionManager
import androidx.core.view.isVisible
import app.databinding.TabPagerBinding2

fun TabBarVisibilityCoroutine(binding: TabPagerBinding2, visible: Boolean) {

    TransitionManager.beginDelayedTransition(
        binding.constraintLayoutMoreTab,
    )

    binding.constraintLayoutMoreTab.isVisible = visible
}
