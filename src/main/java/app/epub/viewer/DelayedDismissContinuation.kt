/*
 * Waits 350 milliseconds, then runs the holder's base-class back navigation to close it.
 */
package app.epub.viewer

import kotlinx.coroutines.delay

class DelayedDismissContinuation(private val fragment: EpubRepositoryHolder) {
    suspend operator fun invoke() {
        delay(350)
        fragment.dismissFromSuper()
    }
}
