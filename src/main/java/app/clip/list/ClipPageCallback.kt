/*
 * Receives a following page of clips. It stores the returned pagination as the next page, appends
 * the filtered clips to the shared clip list and asks the adapter to diff from position.
 */
package app.clip.list

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import playback.PlaybackController

class ClipPageCallback(
    val owner: ClipListAdapter,
    val position: Int
) : APIClient.Result<Any?> {

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as APIContentsClip.Response?
        val playback = PlaybackController.instance
        val clips = playback.clipList

        playback.nextPage = response?.pagination

        val nextClips = response?.clips?.filter { clip ->
            if (playback.contentsInfo.is_coming_soon) {
                clip.is_preview == true
            } else {
                // A clip with a null or empty d_day passes, and any non-empty d_day drops the
                // clip.
                clip.d_day?.isEmpty() != false
            }
        }

        clips?.addAll(nextClips ?: ArrayList())
        owner.callDiff(position)
    }
}
