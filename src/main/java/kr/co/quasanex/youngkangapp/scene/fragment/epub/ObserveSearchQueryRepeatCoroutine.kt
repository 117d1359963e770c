/*
 * Starts the search query observer each time the lifecycle reaches the given state, and cancels it
 * when the lifecycle drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun EpubMainFragment.observeSearchQueryRepeat(state: Lifecycle.State) =
    repeatOnLifecycle(state) { observeSearchQueryLifecycle(this) }
