package playback

import app.dialog.DialogCallback
import app.playback.PlaybackAction
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData

/**
 * The end-of-content dialog shown when there is no next title: OK plays the content again from its
 * first clip, as the popup's replay button does; cancel runs [nextAction].
 */
class PlayerConfirmHandler(
    val playInfo: PlayInfoData?,
    val clips: ArrayList<APIContentsClip.Clip>?,
    val controller: PlaybackController,
    val clip: ContentsInfoData,
    val nextAction: PlaybackAction,
) : DialogCallback {
    override fun okClick() {
        val firstClipCode = playInfo?.data?.first_clip_code
        if (firstClipCode != clips?.let { it.firstOrNull()?.clip_code }) {
            controller.fetchClipsAround(clip.id, centerClipId = firstClipCode, callback = PlayerStateAction(controller, 8))
        } else {
            controller.playFirstClip()
        }
    }

    override fun cancelClick() {
        nextAction.invoke()
    }
}
