package app.download.core

import android.app.Service
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService

/**
 * Takes the failures of a download service's coroutines: the failure is logged and the service's
 * download stops, instead of the process crashing.
 */
class ExceptionHandler(private val owner: Service) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.log("[Download] ${exception.stackTraceToString()}")
        when (owner) {
            is DownloadService -> owner.cancelAll()
            is EpubDownloadService -> owner.stopWithDelay(false)
        }
    }
}
