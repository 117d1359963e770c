/*
 * Builds one chapter clip model from a local clip. It copies the clip's code and title, and
 * derives the played percentage and play time from the clip's running time and optional play
 * history. It then attaches playback data fetched by the play-clip use case.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalClipPlayHistory
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class GetLocalChapterDataUseCase private constructor(private val getLocalPlayClipDataUseCase: GetLocalPlayClipDataUseCase) {
    suspend operator fun invoke(content : LocalContent, clip : LocalClip
        , playHistory : LocalClipPlayHistory?
        , offLineAvailable : Boolean = false
    ) = APIContentsClip.Clip().apply {
        this.clip_code = clip.clipCode
        this.title = clip.title
        // Percent of the clip played, e.g. position 30 of running time 120 gives 25.0. With no
        // history it is 0; with no running time the divisor is 1, and a zero running time gives 0.
        val runningTime: Long = clip.clipRunningTime?.toLong() ?: 1L
        this.user_play_percent = if (runningTime != 0L) (((playHistory?.play_position?.toInt() ?: 0).toDouble())
            / runningTime.toDouble() * 100).toFloat() else 0f
        // With no running time, the play time falls back to 1, the same default used as the
        // percentage divisor.
        this.play_time = clip.clipRunningTime?.toInt() ?: 1
        // A content with no type is passed on as an empty string.
        this.clipData = getLocalPlayClipDataUseCase(
            clip.clipCode, content.contentType ?: "", offLineAvailable)
    }

    companion object {
        private var instance: GetLocalChapterDataUseCase? = null
        /**
         * Later calls return the first instance, whatever use case they pass.
         */
        fun instance(getLocalPlayClipDataUseCase: GetLocalPlayClipDataUseCase) =
            instance ?: GetLocalChapterDataUseCase(getLocalPlayClipDataUseCase)
                .apply {
                    instance = this
                }
    }
}
