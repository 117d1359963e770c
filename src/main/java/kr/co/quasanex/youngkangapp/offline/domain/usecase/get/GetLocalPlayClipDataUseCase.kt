/*
 * Assembles a PlayClipData for offline playback: the stored clip supplies size, decrypted DASH
 * URL, any m3u8 path, title and running time; its play history supplies resume position and
 * percent; GetLocalPlayableUseCase sets can_play for the parent content. Missing records leave
 * fields null or zero.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.MediaUrlData
import kr.co.quasanex.youngkangapp.connection.request.Meta
import kr.co.quasanex.youngkangapp.connection.request.PermissionData
import kr.co.quasanex.youngkangapp.connection.request.PlayClipData
import kr.co.quasanex.youngkangapp.connection.request.ProgressData

import kr.co.quasanex.youngkangapp.offline.data.LocalRepository

class GetLocalPlayClipDataUseCase private constructor(private val repository: LocalRepository
    , private val getLocalClipUseCase: GetLocalClipUseCase
    , private val getGetLocalPlayableUseCase: GetLocalPlayableUseCase) {

    companion object {
        private var instance: GetLocalPlayClipDataUseCase? = null
        fun instance(repository: LocalRepository,
                     getLocalClipUseCase: GetLocalClipUseCase,
                     getLocalPlayableUseCase: GetLocalPlayableUseCase
        ): GetLocalPlayClipDataUseCase {
            return instance ?: GetLocalPlayClipDataUseCase(repository, getLocalClipUseCase, getLocalPlayableUseCase).also { instance = it }
        }
    }

    suspend operator fun invoke(clipCode: String, contentType: String, offLineAvailable: Boolean = false): PlayClipData {

        // the part of the clip code before the first "_"
        val parentCode = clipCode.split("_")[0]

        // Clip and history lookups use the full code, but the permission check uses the parent
        // code, so "ABC_12" reads clip ABC_12 but checks content ABC.
        val localClip = getLocalClipUseCase(clipCode)
        val localClipPlayHistory = repository.getLocalClipPlayHistory(clipCode)

        val playClipData = PlayClipData()

        // The size travels as text and is null when no clip is stored.
        playClipData.c_volume = localClip?.fileSize?.toString()
        val mediaUrlData = MediaUrlData()

        // With no clip or no dashUrl, decryptAES is skipped and DASH stays null.
        mediaUrlData.DASH = localClip?.dashUrl?.run { BindingUtils.decryptAES(this) }

        playClipData.media_urls = mediaUrlData


        // Other paths leave custom_media_url at its PlayClipData default.
        if (localClip?.clipPath?.contains("m3u8") == true) {
            playClipData.custom_media_url = localClip.clipPath
        }

        val data = Meta()
        data.clip_code = localClip?.clipCode
        data.title = localClip?.title
        data.play_time = localClip?.clipRunningTime?.toLong()
        playClipData.meta = data

        val progressData = ProgressData()
        // Defaults to 1 when no clip is stored; a zero running time gives zero percent below.
        val totalRunningTime = localClip?.clipRunningTime?.toLong() ?: 1L
        val startSeconds = localClipPlayHistory?.play_position?.toInt() ?: 0
        // Example: position 30 of running time 120 gives 30 / 120.0 × 100 = 25.0; dividing by a
        // Double avoids an integer result of 0.
        progressData.percent = if (totalRunningTime != 0L) (startSeconds / totalRunningTime.toDouble()) * 100 else 0.0
        progressData.total_seconds = totalRunningTime.toDouble()
        // Defaults to 0.0 when no history record exists.
        progressData.start_seconds = localClipPlayHistory?.play_position?.toDouble() ?: 0.0
        playClipData.progress = progressData


        val permissionData = PermissionData()
        // Takes the first component of the playable check's result.
        permissionData.can_play = getGetLocalPlayableUseCase(contentCode = parentCode, contentType = contentType).first
        playClipData.permission = permissionData


        return playClipData
    }
}
