/*
 * Handles the play-info response for the clip dialog. The result is stored on the shared
 * PlaybackController, and the dialog's adapter is then told which clip code to mark as playing.
 */
package app.clip.list

import playback.PlaybackController
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData

class PlayInfoCallback(
    val dialog: PlayerClipDialog,
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, response: Any?) {
        val playInfo = response as PlayInfoData?
        PlaybackController.instance.playInfo = playInfo

        // Mark the clip at the dialog's index as the playing one
        dialog.adapterLazy.value?.let { adapter ->
            adapter.playingClipCode = with(PlaybackController.instance) {
                // A null clip list or a null clip_code gives an empty code, which marks no row.
                clipList?.get(dialog.clipIndex)?.clip_code ?: ""
            }
            // Rebinds every row, so the previously marked row is cleared as well.
            adapter.notifyDataSetChanged()
        }
    }
}
