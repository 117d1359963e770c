/*
 * Restarts the share-background observers each time the fragment reaches the given lifecycle
 * state. repeatOnLifecycle cancels them when the state drops below it and suspends until the
 * lifecycle is destroyed.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ShareBackgroundLifecycleLauncher(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val owner: ShareByImageFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(state) {
            ShareBackgroundScopeLauncher(owner)(this)
        }
    }
}
