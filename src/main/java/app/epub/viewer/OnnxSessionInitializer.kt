/*
 * Starts the TTS manager's ONNX session from resources under the parent of the app's filesDir. A
 * resource metadata file shorter than 10 bytes counts as missing, and File.length returns 0 for a
 * file that does not exist. In that case it sends an analytics log unless logging is disabled,
 * then starts the default session. Otherwise it starts a session with the resource folder and the
 * merged model path.
 */
package app.epub.viewer

import app.context.AppContextHolder
import app.playback.LogResultCallback
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import playback.PlaybackController
import java.io.File

class OnnxSessionInitializer(private val fragment: HotHighlightFragment) {
    suspend fun initialize() {
        val tTSManager = fragment.ttsManager
        val mergedPath = tTSManager.context.filesDir.parent + "/welaaaResources/ort/wl_multi_merged.ort"
        val context = tTSManager.context
        val encFile = File(context.filesDir.parent + "/welaaaResources/resource_meta.enc")
        val onnx = tTSManager.onnx
        if (encFile.length() < 10L) {
            // Resource metadata is missing: start the default session instead.
            if (!AppUtil.isLoggingDisabled()) {
                val analytics = APILogAnalytics.Request()
                analytics.message = "encFile is not exist"
                analytics.send(PlaybackController.apiClient, LogResultCallback())
            }
            onnx.startDefaultSession(AppContextHolder.getContext())
        } else {
            val welaaaResourcesPath = context.filesDir.parent + "/welaaaResources"
            onnx.startSession(AppContextHolder.getContext(), welaaaResourcesPath, mergedPath)
        }
    }
}
