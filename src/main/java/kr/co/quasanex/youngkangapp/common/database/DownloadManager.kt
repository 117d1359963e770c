/*
 * Gives access to the download Room database and copies rows from its legacy download table into
 * the current download storage. legacyMigrate first checks on the calling thread that the
 * welaaa.db file exists, then queues the copy through WelaaaScope.onIOSuspendDelay with zero
 * delay.
 */
package kr.co.quasanex.youngkangapp.common.database

import android.content.Context
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope

object DownloadManager {

    /**
     * The context defaults to the one that AppContextHolder holds.
     */
    fun getDb(context: Context = AppContextHolder.getContext()) = DownloadDatabase.getDatabase(context)

    fun getStorage(context: Context) = DownloadDatabase.getDatabase(context).storage()

    // 레거시 데이터베이스 값 생성
    fun legacyMigrate(context: Context) {
        context.getDatabasePath("welaaa.db").takeIf { it.exists() }?.run {
            WelaaaScope.onIOSuspendDelay(0L) {
                // 레거시 다운로드 값 가져오기
                getStorage(context).getLegacyValues().takeIf { it.isNotEmpty() }?.run {
                    // getLegacyValues is queried twice, once for the emptiness check and once for
                    // this loop. Each legacy row becomes one insertValue call, with thumbnailImg
                    // mapped to thumbnailImage.
                    getStorage(context).getLegacyValues().forEach { legacy ->
                        getStorage(context).insertValue(
                            DownloadField(
                                clipKey = legacy.clipKey,
                                groupKey = legacy.groupKey,
                                userId = legacy.userId,
                                contentPath = legacy.contentPath,
                                groupTitle = legacy.groupTitle,
                                clipTitle = legacy.clipTitle,
                                thumbnailImage = legacy.thumbnailImg,
                                groupImage = legacy.groupImage,
                                contentType = legacy.contentType,
                                author = legacy.author,
                                clipPlayTime = legacy.clipPlayTime,
                                groupPlayTime = legacy.groupPlayTime,
                                fileSize = legacy.fileSize
                            )
                        )
                    }
                }
            }
        }
    }
}
