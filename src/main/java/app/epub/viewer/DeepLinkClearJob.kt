/*
 * Waits 800 ms, sends the highlight event, then removes the deep-link extra.
 */
package app.epub.viewer

import kotlinx.coroutines.delay

private suspend fun EpubViewerFragment.deepLinkClear(){
    delay(800)
    event("highlight")
    activity?.intent?.removeExtra("key_deep_link")
}
