package app.drm

import androidx.media3.common.C
import playback2.CallbackInvoker
import playback2.DownloadStartHandler
import android.net.Uri
import java.util.UUID
import app.exception.ModifiedDeviceTimeException
import app.exception.UnsupportedDrmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Classifies the media at uri by DRM scheme and reports on the main thread. Only the C.d scheme
 * reaches successCallback; every other outcome goes to errorCallback.
 */
internal fun CoroutineScope.resolveDrmInitData(
    uri: Uri,
    drmHelper: DrmHelper,
    trackInfo: androidx.media3.exoplayer.offline.DownloadHelper,
    errorCallback: CallbackInvoker,
    successCallback: DownloadStartHandler
) = launch {
    // androidx.media3.common.util.Util.I(uri) picks the path. 0 walks every track in trackInfo, and 2 loads a single format
    // from uri. Any other value gives null and ends in the "not supported type" error.
    val eventParam: Pair<androidx.media3.common.Format, UUID?>? = when (androidx.media3.common.util.Util.I(uri)) {
        0 -> {
            val periodCount = trackInfo.e()
            var eventParam: Pair<androidx.media3.common.Format, UUID?>? = null
            // Labelled so the first format with a usable scheme (null, C.c or C.d) stops all
            // four nested loops. Later formats and periods are never examined.
            periodLoop@ for (periodIndex in 0 until periodCount) {
                trackInfo.c()
                val mappedTrackInfo = trackInfo.l[periodIndex]
                for (rendererIndex in 0 until mappedTrackInfo.a) {
                    val trackGroups = mappedTrackInfo.c[rendererIndex]
                    for (groupIndex in 0 until trackGroups.a) {
                        val trackGroup = trackGroups.a(groupIndex)
                        for (formatIndex in 0 until trackGroup.a) {
                            val format = trackGroup.d[formatIndex]
                            val drmInitData = format.r
                            var schemeUuid: UUID? = null
                            if (drmInitData != null) {
                                // Only the first entry matching C.d or C.c is kept, so entry
                                // order decides when both are present.
                                for (k in 0 until drmInitData.d) {
                                    val uuid = drmInitData.a[k].b
                                    if (uuid == C.d || uuid == C.c) {
                                        schemeUuid = uuid
                                        break
                                    }
                                }
                            }
                            // DRM 정보가 있지만 지원하지 않는 스킴이면 UNSUPPORTED_SCHEME_UUID
                            var store = when {
                                // After the scan, schemeUuid can only be null, C.c or C.d. The
                                // next branch therefore only catches a null scheme with a non-zero
                                // O.
                                format.O == 0 && schemeUuid == null -> null
                                schemeUuid != C.c && schemeUuid != C.d -> DrmHelper.UNSUPPORTED_SCHEME_UUID
                                else -> schemeUuid
                            }

                            // Unsupported formats are skipped, so the search continues with the
                            // next format instead of failing.
                            if (store != DrmHelper.UNSUPPORTED_SCHEME_UUID) {
                                val param = Pair(format, store)
                                eventParam = param
                                break@periodLoop
                            }
                        }
                    }
                }
            }
            eventParam
        }

        2 -> {
            val format = DrmHelper.loadFormat(null, uri)
            if (format != null) {
                val drmInitData = format.r
                var schemeUuid: UUID? = null
                if (drmInitData != null) {
                    for (i in 0 until drmInitData.d) {
                        val uuid = drmInitData.a[i].b
                        if (uuid == C.d || uuid == C.c) {
                            schemeUuid = uuid
                            break
                        }
                    }
                }
                when {
                    // Same classification as the track walk. With only one format, an unsupported
                    // one yields null instead of being skipped.
                    format.O == 0 && schemeUuid == null -> Pair(format, null)
                    schemeUuid == C.c -> Pair(format, schemeUuid)
                    schemeUuid == C.d -> Pair(format, schemeUuid)
                    else -> null
                }
            } else {
                null
            }
        }

        else -> null
    }
    launch(Dispatchers.Main) {
        val param = eventParam
        if (param != null) {
            val format = param.first
            val uuid = param.second
            if (uuid == C.d) {
                successCallback.invoke(format)
                return@launch
            }
            // A null scheme here means O was 0 and no C.c or C.d entry exists, which is
            // reported as "Non DRM".
            if (uuid == null) {
                errorCallback.invoke(UnsupportedDrmException("Non DRM"))
                return@launch
            }
            if (uuid == C.c) {
                errorCallback.invoke(UnsupportedDrmException("Clear Key Content"))
                return@launch
            }
        }

        // A null pair means no usable format was found or the type was not 0 or 2.
        val exception = eventParam
        if (exception !== null) {
            errorCallback.invoke(ModifiedDeviceTimeException("failed get DrmInitData", 0))
            return@launch
        } else {
            errorCallback.invoke(ModifiedDeviceTimeException("not supported type or failed to get DrmInitData", 0))
            return@launch
        }

    }

}
