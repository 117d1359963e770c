package app.drm.download

import Cd.A_2
import okhttp3.OkHttpClient
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import W5.W0_2
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import android.content.Context
import com.doverunner.widevine.service.DrmDownloadService
import com.google.android.gms.internal.measurement.c1_2
import com.doverunner.widevine.model.ContentData
import java.io.File
import java.util.concurrent.Executors
import records.DownloadRecord

/**
 * 다운로드 공유 상태 보유자.
 *
 * DownloadManager 등 다운로드 객체를 lazy 초기화하고,
 * downloadsByContent / downloadEntries 상태 맵을 보유한다.
 */
class DownloadHolder {
    /** ContentData 키별 다운로드 맵 */
    val downloadsByContent: LinkedHashMap<String, Download> = LinkedHashMap()

    /** 다운로드 ID별 다운로드 엔트리 맵 */
    val downloadEntries: LinkedHashMap<String, DownloadRecord> = LinkedHashMap()

    companion object {
        @JvmField
        var instance: DownloadHolder? = null

        @JvmField
        val registry = DownloadRegistryCompanion()
    }

    var databaseProvider: StandaloneDatabaseProvider? = null
    var downloadManager: DownloadManager? = null
    @Volatile
    var cache: SimpleCache? = null
    var requestHelper: W0_2? = null
    var downloadIndex: c1_2? = null
    var downloadDirectory: File? = null
    var downloadPath: String? = null
    var serviceClass: Class<*> = DrmDownloadService::class.java

    var initialized: Boolean = false

    /**
     * 캐시 인스턴스를 반환한다. lazy 초기화.
     */
    fun getCache(context: Context): SimpleCache {
        // Double-checked lazy init: the outer read skips locking, and the inner read stops two
        // threads that both saw null from building two caches.
        return cache ?: synchronized(this) {
            cache ?: SimpleCache(
                getDownloadDirectory(context),
                NoOpCacheEvictor(),
                getDatabaseProvider(context)
            ).also {
                cache = it
            }
        }
    }

    /**
     * 요청 contentData로부터 Download을 획득한다.
     */
    fun getDownload(contentData: ContentData): Download? {
        val contentId = contentData.contentId
        if (contentId != null) {
            return downloadsByContent[contentId]
        }

        // Keys are contentId when present, else url; url must be non-null in that case or this
        // throws. putDownload uses the same rule, so reads and writes hit the same key.
        return downloadsByContent[contentData.url!!]
    }

    /**
     * 다운로드 매니저 생성에 사용되는 객체를 반환한다. lazy 초기화.
     */
    fun getDownloadIndex(): c1_2 {
        return downloadIndex ?: synchronized(this, { 
            downloadIndex ?: c1_2(
                A_2(OkHttpClient())
            ).also {
                downloadIndex = it
            }
        })
    }

    /**
     * 주어진 contentData 객체에 다운로드 객체를 지정한다.
     * @param contentData 새로 저장될 키값
     * @param download 새로 저장될 다운로드 객체
     */
    fun putDownload(contentData: ContentData, download: Download) {
        val contentId = contentData.contentId
        if (contentId != null) {
            downloadsByContent[contentId] = download
            return
        }

        // Same key rule as getDownload: contentId first, then url, which must not be null.
        downloadsByContent[contentData.url!!] = download
    }
    
    /**
     * 데이터베이스 공급자를 반환한다. lazy 초기화.
     */
    fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        return this.databaseProvider ?: synchronized(this) {
            this.databaseProvider ?: StandaloneDatabaseProvider(context).also {
                this.databaseProvider = it
            }
        }
    }

    /**
     * getDownloadDirectory는 다운로드 파일을 저장할 디렉토리를 반환한다.
     */
    fun getDownloadDirectory(context: Context): File {
        return downloadDirectory ?: synchronized(this, {
            downloadDirectory ?: run {
                // A set downloadPath is used only if it is assigned before the first call; after
                // that the cached directory is returned.
                if (downloadPath != null) {
                    File(downloadPath!!)
                } else {
                    // Falls back to internal filesDir when external storage is unavailable
                    // (getExternalFilesDir returns null).
                    File((context.getExternalFilesDir(null) ?: context.filesDir), "downloads")
                }
            }.also {
                downloadDirectory = it
            }
        })
    }

    /**
     * getDownloadManager는 다운로드를 관리하는 DownloadManager 객체를 반환한다.
     * 최초 호출 시 생성하고 다운로드 상태 리스너를 등록한다.
     */
    fun getDownloadManager(context: Context): DownloadManager {
        return downloadManager ?: synchronized(this) {
            // The cache, database provider and index come from their own lazy getters, so all
            // share single instances. These locks are re-entrant on the same object, so nested
            // calls do not deadlock.
            downloadManager ?: DownloadManager(
                context,
                getDatabaseProvider(context),
                getCache(context),
                getDownloadIndex(),
                Executors.newFixedThreadPool(6)
            ).also {
                // The listener is added once, when the manager is created, so state changes are
                // not delivered twice.
                it.f.add(
                    DownloadStateListener(this)
                )

                downloadManager = it
            }
        }
    }
}
