/*
 * Saves one clip of an offline content item. It builds a local clip record from the server
 * response and any stored copy, marks it as available offline, then writes its play history.
 */
package app.content

import app.util.AppUtil
import util.getDayStartPlusThirtyOne
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.offline.OffLineManager

internal suspend fun OfflineViewModel.saveOffLineClip(response: APIOffLineClips.OffLineClipResponse
                                                      ,contentResponse:APIOffLineClips.OffLineContentResponse
){
    val localClip = totalLocalUseCase.getLocalClipUseCase(response.clip_code?:"")

    OffLineManager.apply {
        // The path and download expiry come from the existing local clip when there is one;
        // otherwise the expiry is getDayStartPlusThirtyOne of the current time. The running time
        // is parsed to milliseconds and stored as text.
        val clip = buildLocalClip(
            title = response.title,
            clipCode = response.clip_code,
            clipPath = localClip?.clipPath,
            dashUrl = response.media_urls?.DASH,
            contentCode = contentResponse.code,
            contentType = contentResponse.content_type,
            fileSize = response.file_size,
            runningTime = AppUtil.parseTimeToMillis(response.total_play_duration_datetime?:"").toString(),
            drmToken = response.drm_token,
            downloadExpiredAt = localClip?.downloadExpiredAt?:getDayStartPlusThirtyOne(System.currentTimeMillis())
        )
        totalLocalUseCase.updateLocalClipUseCase(clip.copy(offLineAvailable = true))
        // Play history is written only when the response has a clip code; a missing position or
        // time defaults to 0.
        response.clip_code?.let {clipCode->
            totalLocalUseCase.updateLocalClipPlayHistoryUseCase(
                clipCode,
                response.play_start_position?:0,
                response.total_play_duration_in_sec?:0,
                response.last_play_time_utc?:0
            )
        }
    }
}
