/*
 * Handles each state emitted by an EPUB download request for EpubDownloadService. While
 * downloading, and only while the service scope is active, it refreshes the progress notification
 * at 5% steps and passes progress to the session listeners. On finish it stores the book, clears
 * the service's codes, fetches contents on the main thread and shuts the service down 300 ms
 * later. On failure it stops the service. lastPercent is shared with the caller, so repeated
 * emissions at one percent notify only once.
 */
package app.download

import app.playback.TtsEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.connection.request.DownloadState
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

internal class DownloadStateCollector(
    val service: EpubDownloadService,
    val lastPercent: Ref.IntRef,
    val reportProgress: Boolean
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState): Unit {
        if (value is DownloadState.Downloading) {
            if (service.serviceScope?.isActive == true) {
                val progress = value.progress
                val currentPercent = (progress * 100).toInt()
                // Progress is truncated, not rounded: 0.4999 gives 49 and is skipped, while 0.5
                // gives 50 and is shown; a later 0.501 also gives 50, matches lastPercent and is
                // skipped.
                if (currentPercent % 5 == 0 && lastPercent.element != currentPercent) {
                    lastPercent.element = currentPercent
                    service.notificationHelper.buildNotification(lastPercent.element).let {
                        if (it != null) {
                            // The id 1000000 is the same one EpubDownloadTask kind 0 cancels when
                            // it creates the helper.
                            service.notificationHelper.notificationManager?.notify(
                                1000000,
                                it
                            )
                        }
                    }
                }
                service.epubSession.notifyListenersDelayed(
                    progress,
                    service.bookCode,
                    reportProgress
                )
            }
        } else if (value == DownloadState.Finished) {
            // The book is stored for the opening that follows, and the download no longer holds it.
            service.epubSession.insertEpubInfo(service.fileCode)
            service.epubSession.dialogShown = false
            service.bookCode = ""
            service.fileCode = ""

            // The request shows its loading dialog, so it is sent from the main thread.
            withContext(Dispatchers.Main) {
                service.epubSession.fetchContents(
                    service.epubSession.contents?.code ?: "",
                    TtsEvent(
                        service.previewMode,
                        service.showProgress,
                        service.which,
                        service.deepLink
                    )
                )
            }
            // Kind 2 of EpubDownloadTask stops the foreground state, stops the service and cancels
            // its scope, here 300 ms after the fetch is posted.
            WelaaaScope.onHandlerDelay(
                300,
                { EpubDownloadTask(service, 2)() }
            )
        } else if (value is DownloadState.Failed) {
            service.stopWithDelay(false)
        }
    }
}
