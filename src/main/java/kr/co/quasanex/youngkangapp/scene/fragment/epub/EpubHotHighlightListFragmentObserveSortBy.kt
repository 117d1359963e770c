/*
 * Runs observeSortByState while the fragment is at least in the given lifecycle state, restarting
 * it each time that state is reached again.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun EpubHotHighlightListFragment.observeSortByWhenStarted(
    fragment: Fragment,
    state: Lifecycle.State,
) {
    fragment.repeatOnLifecycle(state) { launch { observeSortByState() } }
}
