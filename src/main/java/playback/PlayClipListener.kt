/*
 * Handles a dialog asking whether to play from the first clip. OK either plays the loaded first
 * clip or fetches clips around the play info's first clip code. Cancel runs the supplied action.
 */
package playback

import app.dialog.DialogCallback
import app.playback.PlaybackAction
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData

class PlayClipListener(
    private val playInfo: PlayInfoData?,
    private val clips: ArrayList<APIContentsClip.Clip>?,
    private val player: PlaybackController,
    private val contentsInfo: ContentsInfoData,
    private val onCancel: PlaybackAction
) : DialogCallback {
    override fun okClick(input: String?) { }

    override fun okClick() {
        val firstClipCode = playInfo?.data?.first_clip_code
        val firstClip = clips?.firstOrNull()
        // For example, a first_clip_code of "A1" with a loaded first clip "A1" gives true. If both
        // values are null, the result is also true, so playFirstClip runs.
        val isFirst = firstClipCode == firstClip?.clip_code

        if (!isFirst)
            // If the loaded list does not start at the first clip, clips centred on it are fetched
            // instead. PlayerStateAction(player, 10) receives the result.
            player.fetchClipsAround(contentsInfo.id, centerClipId = firstClipCode, callback = PlayerStateAction(player, 10))
        else
            player.playFirstClip()
    }

    override fun cancelClick() {
        onCancel()
    }
}
