/*
 * Routes download results for a PlayerControlFragment by kind. Kind 0 takes a key set id and saves
 * it through the fragment's DRM manager for the given listener. Any other kind takes a download
 * error: DRM errors start a DownloadJob of kind 6 on the Default dispatcher, and the rest start a
 * DownloadErrorJob on the Main dispatcher.
 */
package playback2

import app.exception.DownloadException
import app.exception.DrmException
import jobs.DownloadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.DownloadListener

class DownloadErrorHandler(
    val manager: PlayerControlFragment,
    val listener: DownloadListener,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val id = o as ByteArray
                manager.drmManager.saveKeySetId(listener, id)
            }
            else -> {
                val e = o as DownloadException
                // Each launch below uses a new CoroutineScope that nothing here keeps or cancels.
                if (e is DrmException) {
                    CoroutineScope(Dispatchers.Default).launch(block = DownloadJob(manager, listener, 6))
                } else {
                    CoroutineScope(Dispatchers.Main).launch(block = DownloadErrorJob(manager, e, 0))
                }
            }
        }
        return Unit
    }
}
