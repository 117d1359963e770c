// Stand-in for the DoveRunner Widevine SDK's DrWvSDK (a vendor SDK no registry serves): plays and downloads the stand-in server's unencrypted clips; it makes no key, so no licence is ever issued or held.
package com.doverunner.widevine.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.doverunner.widevine.model.ContentData
import com.doverunner.widevine.model.DrWvEventListener
import com.doverunner.widevine.model.DownloadState
import com.doverunner.widevine.model.DrmInformation
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

interface DrWvSDK {

    /** The clip's media: the downloaded copy when there is one, else the stream. */
    fun getMediaSource(): MediaSource

    /** COMPLETED once the clip's downloaded copy (its localPath) is on the device. */
    fun getDownloadState(): DownloadState

    /** No licence is held: the stand-in makes no key. */
    fun getDrmInformation(): DrmInformation

    /** Asks for a licence; the stand-in issues none, so onFailed runs. */
    fun downloadLicense(onFailed: () -> Unit, onSuccess: () -> Unit)

    /** Deletes the downloaded copy of the clip. */
    fun remove()

    /**
     * Downloads the clip from its url to <external files>/<contentId>/stream.mpd on a background
     * thread; the listeners hear onCompleted, or onFailed with the cause.
     */
    fun download()

    /** Stops a running download; its partial copy is deleted. */
    fun stop()

    /** Bytes of the clip's downloaded copy (0 when there is none). */
    fun getDownloadedSize(): Long

    /** Path of the clip's downloaded copy ("" when there is none). */
    fun getLocalPath(): String

    fun release()

    companion object {
        private val listeners = mutableListOf<DrWvEventListener>()

        fun createWvSDK(context: Context, contentData: ContentData): DrWvSDK = Session(context.applicationContext, contentData)

        fun addWvEventListener(listener: DrWvEventListener) {
            listeners += listener
        }

        fun removeWvEventListener(listener: DrWvEventListener) {
            listeners -= listener
        }

        private fun notify(event: (DrWvEventListener) -> Unit) {
            Handler(Looper.getMainLooper()).post { listeners.toList().forEach(event) }
        }
    }

    private class Session(private val context: Context, private val contentData: ContentData) : DrWvSDK {

        @Volatile
        private var stopped = false

        /** The downloaded copy: the given localPath, else where download() puts it. */
        private val copy: File
            get() = contentData.localPath?.ifEmpty { null }?.let { File(it) }
                ?: File(context.getExternalFilesDir(null) ?: context.filesDir, "${contentData.contentId}/stream.mpd")

        override fun getMediaSource(): MediaSource {
            // A downloaded copy keeps the manifest's name but holds the media itself, so its
            // container is sniffed rather than taken from the name.
            contentData.localPath?.ifEmpty { null }?.let {
                return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(Uri.fromFile(File(it))))
            }
            return DefaultMediaSourceFactory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(Uri.parse(contentData.url.orEmpty())))
        }

        override fun getDownloadState() =
            if (copy.exists()) DownloadState.COMPLETED else DownloadState.NOT

        override fun download() {
            stopped = false
            thread(name = "DrWvSDK download") {
                val target = copy
                try {
                    target.parentFile?.mkdirs()
                    val part = File(target.path + ".part")
                    URL(contentData.url).openStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                if (stopped) throw InterruptedException("download stopped")
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                            }
                        }
                    }
                    part.renameTo(target)
                    notify { it.onCompleted(contentData) }
                } catch (e: Exception) {
                    target.parentFile?.deleteRecursively()
                    notify { it.onFailed(contentData, e) }
                }
            }
        }

        override fun stop() {
            stopped = true
        }

        override fun getDownloadedSize(): Long = copy.takeIf { it.exists() }?.length() ?: 0L

        override fun getLocalPath(): String = copy.takeIf { it.exists() }?.path ?: ""

        override fun getDrmInformation() = DrmInformation(0)

        override fun downloadLicense(onFailed: () -> Unit, onSuccess: () -> Unit) {
            onFailed()
        }

        override fun remove() {
            copy.parentFile?.deleteRecursively()
        }

        override fun release() {
        }
    }
}
