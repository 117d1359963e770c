// Stand-in for the DoveRunner Widevine SDK's DrWvSDK (a vendor SDK no registry serves): plays the stand-in server's unencrypted clips; it makes no key, so no licence is ever issued or held.
package com.doverunner.widevine.sdk

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.doverunner.widevine.model.ContentData
import com.doverunner.widevine.model.DrWvEventListener
import com.doverunner.widevine.model.DownloadState
import com.doverunner.widevine.model.DrmInformation
import java.io.File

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
    }

    private class Session(private val context: Context, private val contentData: ContentData) : DrWvSDK {

        override fun getMediaSource(): MediaSource {
            val uri = contentData.localPath?.ifEmpty { null }?.let { Uri.fromFile(File(it)) } ?: Uri.parse(contentData.url.orEmpty())
            return DefaultMediaSourceFactory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(uri))
        }

        override fun getDownloadState() =
            if (contentData.localPath?.ifEmpty { null }?.let { File(it).exists() } == true) DownloadState.COMPLETED else DownloadState.NOT

        override fun getDrmInformation() = DrmInformation(0)

        override fun downloadLicense(onFailed: () -> Unit, onSuccess: () -> Unit) {
            onFailed()
        }

        override fun remove() {
            contentData.localPath?.ifEmpty { null }?.let { File(it).parentFile?.deleteRecursively() }
        }

        override fun release() {
        }
    }
}
