/*
 * Receives an earlier page of clips. It stores the pagination as the previous page, inserts the
 * filtered clips at the front of the shared clip list and reports the inserted range to the
 * adapter.
 */
package app.clip.list

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import playback.PlaybackController

class ClipTopPageCallback(
    val owner: ClipListAdapter
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as APIContentsClip.Response?
        val playback = PlaybackController.instance
        val clips = playback.clipList

        playback.prevPage = response?.pagination

        val nextClips = response?.clips?.filter { clip ->
            if (playback.contentsInfo.is_coming_soon) {
                clip.is_preview == true
            } else {
                clip.d_day?.isEmpty() != false
            }
        }

        clips?.addAll(0, nextClips ?: ArrayList())
        // This is the filtered count: if 5 clips arrive and 3 pass, callDiffTop gets (0, 3).
        val originalLength = nextClips?.size ?: 0
        owner.callDiffTop(0, originalLength)
    }
}
