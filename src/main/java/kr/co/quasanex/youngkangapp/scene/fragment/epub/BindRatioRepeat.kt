/*
 * Starts bindRatioCollector in a child coroutine each time the fragment reaches the given state,
 * and cancels it when the fragment drops below that state.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun bindRatioRepeat(
    fragment: Fragment,
    state: Lifecycle.State,
    shareFragment: ShareByImageFragment
) {
    fragment.repeatOnLifecycle(state) {
        // Child coroutine of the repeatOnLifecycle scope, cancelled with it when the state is
        // left.
        launch {
            bindRatioCollector(shareFragment)
        }
    }
}
