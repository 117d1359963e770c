// Stand-in for com.welaaa.ck.custom.WelaaaDrmManager (an app-private DRM library no registry serves): media3 download manager and media sources for the stand-in server's unencrypted media; it makes no key.
package com.welaaa.ck.custom

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import java.io.File
import java.util.concurrent.Executors

object WelaaaDrmManager {

    private lateinit var context: Context
    private var tokenFetcher: () -> String = { "" }
    private var headers: Map<String, String> = emptyMap()
    private var listener: DownloadManager.Listener? = null
    private var cache: SimpleCache? = null
    private var downloadManager: DownloadManager? = null

    private var currentTitle: String = ""
    private val databaseProvider by lazy { StandaloneDatabaseProvider(context) }

    /** The download manager for offline clips, made on first use after setting(). */
    @get:JvmName("manager")
    val manager: DownloadManager
        get() = downloadManager ?: DownloadManager(
            context,
            databaseProvider,
            cache(),
            httpFactory(),
            Executors.newFixedThreadPool(2),
        ).also { downloadManager = it }

    @JvmStatic
    fun getManager(): DownloadManager = manager

    /** Title of the clip whose media source was made last (the download notification shows it). */
    @JvmStatic
    fun getCurrentTitle(): String = currentTitle

    @JvmStatic
    fun setting(context: Context, debug: Boolean) {
        this.context = context.applicationContext
    }

    /** Called on each request for the current access token. */
    @JvmStatic
    fun setTokenFetcher(fetcher: () -> String) {
        tokenFetcher = fetcher
    }

    /** Headers sent with every media request; entries without a value are left out. */
    @JvmStatic
    fun setHeaderMap(headerMap: Map<String, String?>) {
        headers = headerMap.filterValues { it != null }.mapValues { it.value!! }
    }

    /**
     * A media source for the clip at uri. The stand-in server serves it unencrypted, so aesToken
     * makes no key; clipCode names the clip.
     */
    @JvmStatic
    fun getMediaSource(context: Context, uri: String, aesToken: String, clipCode: String): MediaSource {
        currentTitle = clipCode
        return DefaultMediaSourceFactory(httpFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
    }

    /**
     * Queues the clip at url for download under id through the app's download service; with
     * onlyWifi the download waits for an unmetered network.
     */
    @JvmStatic
    fun addDownload(context: Context, service: Class<out DownloadService>, id: String, url: String, onlyWifi: Boolean) {
        val requirements = Requirements(if (onlyWifi) Requirements.NETWORK_UNMETERED else Requirements.NETWORK)
        DownloadService.sendSetRequirements(context, service, requirements, false)
        DownloadService.sendAddDownload(context, service, DownloadRequest.Builder(id, Uri.parse(url)).build(), false)
    }

    @JvmStatic
    fun setListener(downloadListener: DownloadManager.Listener) {
        removeListener()
        listener = downloadListener
        manager.addListener(downloadListener)
    }

    @JvmStatic
    fun removeListener() {
        listener?.let { manager.removeListener(it) }
        listener = null
    }

    /** Removes every download and the media they left in the cache. */
    @JvmStatic
    fun clearAllCache() {
        manager.removeAllDownloads()
        cache?.let { c -> c.keys.toList().forEach { c.removeResource(it) } }
    }

    private fun httpFactory(): DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers + ("Authorization" to tokenFetcher()))

    private fun cache(): SimpleCache =
        cache ?: SimpleCache(File(context.filesDir, "drm_downloads"), NoOpCacheEvictor(), databaseProvider)
            .also { cache = it }
}
