/*
 * Reacts to the state of the download that DownloadHolder keeps for drmHelper.content. In state 3,
 * each registered listener that has a service SDK, clip meta and clip code gets a license and
 * queue check. The check then does one of three things: it launches DownloadFileCoroutine on the
 * service scope, it cancels the whole queue, or it sends a cancel broadcast and moves the queue
 * on. State 4 reports an error through DrmEventNotifier. States 1, 7 and 5 only cast each listener
 * to WvEventListener.
 */
package app.drm

import T8.DrmDownloadContext
import app.drm.download.DownloadHolder
import app.drm.download.DrmEventNotifier
import android.os.NetworkOnMainThreadException
import com.doverunner.widevine.sdk.DrWvSDK
import app.download.core.DownloadFileCoroutine
import app.download.core.DownloadState2
import app.download.core.WvEventListener
import java.io.File
import app.exception.DataException
import app.exception.ModifiedDeviceTimeException
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService

fun handleDownloadState(drmHelper: DrmHelper) {
    val downloadHolder = DownloadHolder.Companion
    val holder = downloadHolder.getInstance()
    // A null result skips every branch, so no listener and no notifier is called.
    val downloadTask = holder.getDownload(drmHelper.content)
    if (downloadTask != null) {
        val notifier = DrmEventNotifier.Companion
        val state = downloadTask.b
        when (state) {
            1 -> {
                notifier.getInstance().listeners.forEach { ds ->
                    ds as WvEventListener
                }
            }

            7 -> {
                notifier.getInstance().listeners.forEach { ds ->
                    ds as WvEventListener
                }
            }

            3 -> {
                // Each listener is cast to WvEventListener. A listener of another type throws
                // ClassCastException, and the listeners after it are never reached.
                notifier.getInstance().listeners.forEach { ds ->

                    ds as WvEventListener

                    // The service, SDK and event listener are read from this listener, so each
                    // listener drives its own service and queue.
                    val service: DownloadService = ds.service
                    val f = service.drmSdk
                    val wvListener = service.eventListener

                    val clip = ds.clipData
                    // If the SDK, clip, meta or clip code is missing, this listener is skipped
                    // with no broadcast and no queue advance.
                    if (f != null) {
                        if (clip != null) {
                            clip.getMeta()?.let { meta ->
                                val cid = meta.getClip_code()

                                if (cid != null) {
                                    // This is read outside the try, so an exception from this line
                                    // leaves the handler instead of reaching the catch branches.
                                    val file: File? = service.drmSdk?.let { sdk -> sdk as DrmDownloadContext }?.getDownloadTarget()?.file

                                    try {
                                        val license = service.drmSdk?.let { sdk -> sdk as DrmDownloadContext }?.getLicenseInfo()
                                        // The queue's state picks the path. CANCEL drops the whole
                                        // queue, and any other value goes on to the license check.
                                        val seconds = service.queue().state

                                        if (seconds != DownloadState2.CANCEL) {
                                            // A missing license or a duration of 0 or less (for
                                            // example licenseDuration = 0L) runs five steps in
                                            // order: clean up the SDK context, broadcast a cancel
                                            // for cid, advance the queue, remove the SDK listener,
                                            // and move to the next listener.
                                            if (license == null || license.licenseDuration <= 0L) {
                                                service.drmSdk?.let { sdk -> sdk as DrmDownloadContext }?.cleanup()
                                                val SP = Exception("DRM License Error: License duration is invalid or zero after retries.")
                                                DownloadService.sendCancelBroadcast(service, SP, cid)
                                                service.processQueue()
                                                DrWvSDK.removeWvEventListener(wvListener)
                                                return@forEach
                                            }

                                            // The file step runs on the service scope without
                                            // being awaited. Control falls through at once to the
                                            // listener removal at the end of the block.
                                            service.scope.launch {
                                                DownloadFileCoroutine(service, cid, ds, file)
                                            }
                                        } else {
                                            // On CANCEL the queue is cancelled, and return@forEach
                                            // skips the listener removal at the end of the block.
                                            service.cancelAll()
                                            return@forEach
                                        }
                                    } catch (e: NetworkOnMainThreadException) {
                                        BindingUtils.printErrorMessage(e)
                                        WelaaaSnackBar.make(R.string.download_fail).show()
                                        DownloadService.sendCancelBroadcast(service, e, cid)
                                        service.processQueue()
                                    } catch (e: DataException) {
                                        BindingUtils.printErrorMessage(e)
                                        WelaaaSnackBar.make(R.string.download_fail).show()
                                        DownloadService.sendCancelBroadcast(service, e, cid)
                                        service.processQueue()
                                    } catch (e: Exception) {
                                        // Any other exception also tears down the download: the
                                        // SDK callback is cleared, the tracker stops, and the
                                        // manager and cache are released and set to null. The
                                        // session entry is removed and both companion instances
                                        // are reset.
                                        BindingUtils.printErrorMessage(e)
                                        WelaaaSnackBar.make(R.string.download_fail).show()
                                        val sdk = service.drmSdk
                                        if (sdk != null) {
                                            // 다운로드 관련 자원 해제
                                            val context = sdk as DrmDownloadContext
                                            context.setCallback(null)
                                            val contextHelper = context.drmHelper
                                            downloadHolder.getInstance().getTracker(contextHelper.downloadId).stop()
                                            val downloadHelper = contextHelper.downloadHelper
                                            if (downloadHelper != null) {
                                                val releaseHandler = downloadHelper.j
                                                // k is set to true before message 4 is sent, so a
                                                // later pass that finds k true does not send the
                                                // message again.
                                                if (releaseHandler != null && !releaseHandler.k) {
                                                    releaseHandler.k = true
                                                    releaseHandler.g.sendEmptyMessage(4)
                                                }
                                                downloadHelper.c.a()
                                                for (source in downloadHelper.d.b) {
                                                    androidx.media3.common.util.Assertions.k(source.h == 0)
                                                    source.s()
                                                }
                                            }
                                            val instance = downloadHolder.getInstance()
                                            instance.downloadManager?.c()
                                            instance.cache?.l()
                                            instance.downloadManager = null
                                            instance.cache = null
                                            val content = contextHelper.content
                                            val contentId = content.contentId
                                            val url = content.url ?: ""
                                            // The session is keyed by contentId when it is
                                            // present, and by url otherwise.
                                            if (contentId != null) {
                                                instance.sessions.remove(contentId)
                                            } else {
                                                instance.sessions.remove(url)
                                            }
                                            DownloadHolder.instance = null
                                            DrmEventNotifier.instance = null
                                        }
                                        // The cancel broadcast and queue advance run whether or
                                        // not the SDK was present.
                                        DownloadService.sendCancelBroadcast(service, e, cid)
                                        service.processQueue()
                                    }

                                    // This is reached after the file step is launched or after a
                                    // caught exception. The license-failure and CANCEL paths
                                    // return before it.
                                    DrWvSDK.removeWvEventListener(wvListener)
                                }
                            }
                        }
                    }
                }
            }

            4 -> {  // 다운로드 실패
                // This state does not go through the listeners. It reports once through the
                // notifier with a ModifiedDeviceTimeException carrying code 0.
                notifier.getInstance().notifyError(drmHelper.content, ModifiedDeviceTimeException("Download failed", 0))
            }

            5 -> {
                notifier.getInstance().listeners.forEach { ds ->
                    ds as WvEventListener
                }
            }
        }

    }

}
