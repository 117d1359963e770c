/*
 * Handles a tap on a clip row. Clips whose status is INWORK, REQUESTED or VERIFY are ignored, and
 * so are taps while the lock overlay is visible, unless needPass is set. Otherwise, if the shared
 * PlaybackController already holds this clip, its group and clip codes are reset to empty. The
 * player is then opened for this clip, and an analytics event is logged whose name depends on
 * whether the host adapter's content type is webNovel.
 */
package app.detail2

import android.view.View
import app.context.AppContextHolder
import app.databinding.ChartScreenBinding
import kotlin.Pair
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import playback.PlaybackController

// -------------------------------------------------------------------------
// File    : ClipClickListener.kt
// Desc    : 클립 클릭 리스너
// -------------------------------------------------------------------------
class ClipClickListener(
    val host: ClipListAdapter
    , val binding: ChartScreenBinding
    , val clip: APIContentsClip.Clip
    , val needPass: Boolean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.clip.status) {
            Common.ClipStatusType.INWORK, Common.ClipStatusType.REQUESTED, Common.ClipStatusType.VERIFY -> return

            else -> {}
        }

        // 잠금 표시 중에는 needPass 인 경우에만 재생한다
        if(this.binding.constraintLayoutLock.visibility == View.VISIBLE) {
            if(!this.needPass) {
                return
            }
        }

        if(PlaybackController.instance.clipCode == this.clip.clip_code) {
            PlaybackController.instance.groupCode = ""
            PlaybackController.instance.clipCode = ""
        }

        // A null clip_code is passed to the player as an empty string.
        CommonLogic.showPlayerActivity(AppContextHolder.getContext(), this.clip.clip_code ?: "", true)

        // The event parameters come from the host adapter's detailData, so content_id and
        // content_title are null while detailData is null; is_free takes the clip's is_preview
        // value as it is.
        TrackingLogic.logAnalyticsLogEvent(
            if(this.host.contentType == Common.ContentType.webNovel) "Detail_view_w_chapter_play" else "Detail_view_chapter_play"
            , mapOf(
                Pair("content_id", this.host.detailData?.id)
                , Pair("content_title", this.host.detailData?.title)
                , Pair("is_free", this.clip.is_preview)
                , Pair("chapter", this.clip.title)
            )
        )
    }
}
