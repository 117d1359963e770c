/*
 * Runs the bottom-info-type collector each time the fragment reaches the given lifecycle state,
 * and cancels it when the fragment drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.repeatBottomInfoType(fragment: EpubMainFragment, lifecycleState: Lifecycle.State) {
    repeatOnLifecycle(lifecycleState) { launchBottomInfoTypeCollector(fragment) }
}
