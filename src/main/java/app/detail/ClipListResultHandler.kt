/*
 * Applies a clip-list API response to the detail screen. The returned clips replace the clips in
 * both the chapter list adapter and the chapter adapter. The pagination's next cursor is stored as
 * the next clip id. onFailure returns false and takes no other action.
 */
package app.detail

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip

class ClipListResultHandler(private val fragment: DetailFragment) : APIClient.Result<Any?> {
    override fun onSuccess(method: Int, data: Any?) {
        // A null response returns here, so no adapter is touched.
        val response = (data as APIContentsClip.Response?) ?: return
        val clips = response.clips ?: ArrayList()

        with(fragment.chapterListAdapter) {
            this.clips?.clear()

            // An empty result still clears the list but skips the refresh.
            if (clips.isNotEmpty()) {
                this.clips?.addAll(clips)
                notifyDataSetChanged()
            }
        }

        with(fragment.chapterAdapter) {
            val previewClip = response.clips ?: ArrayList()
            this.clips.clear()
            this.clips.addAll(previewClip)
        }

        with(fragment.chapterListAdapter) {
            // A missing cursor leaves an empty next clip id.
            nextClipId = response.pagination?.cursor?.next ?: ""
        }
    }

    override fun onFailure(method: Int, message: String): Boolean {
        return false
    }
}
