/*
 * Runs hot-highlight collection whenever the fragment reaches the given state and cancels it when
 * the fragment drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

/**
 * viewLifecycleOwner 스코프에서 launch 후 Fragment의 repeatOnLifecycle로 Hot Highlights를 관찰합니다.
 */
internal fun DetailFragment.observeHotHighlightsOnViewLifecycle(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle follows the fragment's own lifecycle, while the outer launch ends with
        // the view lifecycle.
        this@observeHotHighlightsOnViewLifecycle.repeatOnLifecycle(state) {
            observeHotHighlightsRepeatBlock(this@observeHotHighlightsOnViewLifecycle)
        }
    }
}
