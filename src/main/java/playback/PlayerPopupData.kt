package playback

import android.app.Activity
import app.playback.PlaybackAction
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData

/**
 * What the end-of-content popup's buttons act on: the controller with its content and clips, the
 * screen the popup stands on, and the action the close button runs.
 */
class PlayerPopupData(
    val controller: PlaybackController,
    val playInfo: PlayInfoData?,
    val clips: ArrayList<APIContentsClip.Clip>?,
    val clip: ContentsInfoData,
    val activity: Activity,
    val sessionHandler: PlaybackAction,
)
