package app.ui.callbacks

import playback2.DrmDownloadContext
import drm.DrmDownloadLambda
import errors.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The kind of DispatchingFunction whose body is library code R8 merged into it: the DoveRunner
 * Widevine SDK's download-error hand-off (16).
 */
class DispatchingFunctionLibraryKinds(
    val target: Any,
    val mode: Int
) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        return when (mode) {
            16 -> {
                val error = value as AppError
                val download = target as DrmDownloadContext
                // A fresh Main-dispatcher scope is not tied to any lifecycle, so this error
                // handler runs even if the screen has gone.
                CoroutineScope(Dispatchers.Main).launch(block = DrmDownloadLambda(download, error, null, 1))
                Unit
            }
            else -> Unit
        }
    }
}
