/*
 * Starts the background list observer and the background type observer as two sibling coroutines
 * in the given scope, so both collect at once and stop with it.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareBackgroundScopeLauncher(private val fragment: ShareByImageFragment) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            ShareBackgroundObserver(fragment)(this)
        }
        scope.launch {
            ShareBackgroundTypeObserver(fragment)(this)
        }
    }
}
