/*
 * Migrates local clips whose token is empty. It collects their distinct clip codes and fetches
 * server data for them in batches of 100 through the service. It then rewrites each accepted
 * clip's local record with the fetched data and reports progress through MigrationState and a
 * notification. The finally block clears MigrationState.running and stops the service on every
 * exit, including the early return and exceptions.
 */
package offline.clip.migration

import android.app.NotificationManager
import android.content.Context
import app.util.AppUtil
import util.getDayStartPlusThirtyOne
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.viewModel.migration.WelmelixMigrationService

class LocalClipMigrationJob(
    private val service: WelmelixMigrationService
) {
    suspend fun run() {
        try {
            val localClips = TotalLocalUseCase.getLocalClipAllList()
            val clipsWithoutToken = localClips.filter { it.token.isEmpty() }
            // Duplicate codes count once, so three rows sharing two codes give a total of 2.
            val clipCodes = clipsWithoutToken.map { it.clipCode }.distinct()

            // With nothing to migrate, finished is still posted so observers do not wait, and
            // finally still runs after this return.
            if (clipCodes.isEmpty()) {
                MigrationState.finished.postValue(true)
                return
            }

            MigrationState.totalCount.postValue(clipCodes.size)

            val batchSize = 100
            // For example, 250 codes become batches of 100, 100 and 50.
            val batches = clipCodes.chunked(batchSize)

            for (batch in batches) {
                val contentList = service.fetchOffLineClips(batch)
                for (offlineContent in contentList) {
                    // Content entries with a null clip_list are skipped entirely.
                    val clipList = offlineContent.clip_list ?: continue
                    for (clipResponse in clipList) {
                        // Clips rejected by migrateClip are neither updated nor counted.
                        if (!service.migrateClip(clipResponse)) continue

                        // The existing row supplies clipPath and keeps its expiry. Without a row,
                        // the expiry falls back to getDayStartPlusThirtyOne of the current time.
                        val localClip = TotalLocalUseCase.getLocalClipUseCase(clipResponse.clip_code.orEmpty())
                        val updatedClip = OffLineManager.buildLocalClip(
                            clipResponse.title,
                            clipResponse.clip_code,
                            localClip?.clipPath,
                            clipResponse.media_urls?.DASH,
                            offlineContent.code,
                            offlineContent.content_type,
                            clipResponse.file_size,
                            AppUtil.parseTimeToMillis(clipResponse.total_play_duration_datetime.orEmpty())
                                .toString(),
                            clipResponse.drm_token,
                            localClip?.downloadExpiredAt ?: getDayStartPlusThirtyOne(
                                System.currentTimeMillis()
                            )
                        )
                        TotalLocalUseCase.updateLocalClipUseCase(updatedClip)
                        service.clips.add(clipResponse)
                        // Progress is the size of clips, so it accumulates across batches.
                        val progress = service.clips.size
                        MigrationState.migratedCount.postValue(progress)
                        val message = service.getString(
                            R.string.alert_clip_migration_progress_message,
                            progress.toString(),
                            MigrationState.totalCount.value.toString()
                        )
                        (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .notify(
                                900100,
                                service.createNotification(message)
                            )
                    }
                }
            }
            // Reached only when every batch completes, so an exception leaves finished unposted.
            MigrationState.finished.postValue(true)
        } finally {
            MigrationState.running = false
            service.stopSelf()
        }
    }
}
