/*
 * Waits 800 ms, sends a "bookmark" event for the fragment, then removes the deep-link extra from
 * its activity's intent.
 */
package app.epub.viewer

import kotlinx.coroutines.delay
import app.dispatch2.ViewerCoroutineStarter

class DeepLinkClearer(private val fragment: ViewerFragment) {

    suspend fun execute() {
        delay(800)
        ViewerCoroutineStarter.sendEvent(fragment, "bookmark", null, 5)
        fragment.activity?.intent?.removeExtra("key_deep_link")
    }
}
