/*
 * Handles the first clip list response for PlayerClipDialog. It filters the clips, stores them and
 * the pagination in the shared PlaybackController, attaches the dialog's adapter and scrolls to
 * the playing clip. The list and cursors are stored before the adapter is attached, because the
 * adapter reads them from the controller. onFailure returns whether the app is in offline mode.
 */
package app.clip.list

import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import app.databinding.RecyclerLayoutBinding
import playback.PlaybackController
import app.util.AppUtil

class ClipListLoadCallback(private val fragment: PlayerClipDialog) : APIClient.Result<Any?> {
    override fun onSuccess(i: Int, `object`: Any?) {
        val response = `object` as APIContentsClip.Response?
        if (fragment.context == null) return

        val controller = PlaybackController.getInstance()

        // Keeps clips by rule. For content not marked coming soon, it keeps clips with a null or
        // empty d_day. For coming-soon content, it keeps only clips with is_preview true. A null
        // response or clip list leaves clipList null.
        controller.clipList = response?.clips?.let { clips ->
            ArrayList<APIContentsClip.Clip>().apply {
                for (item in clips) {
                    val isPreview = if (!PlaybackController.getInstance().contentsInfo.is_coming_soon) {
                        item.d_day == null || item.d_day!!.isEmpty()
                    }
                    else {
                        item.is_preview == true
                    }
                    if (isPreview) {
                        add(item)
                    }
                }
            }
        }
        // One pagination object serves as both the next and previous page, so isMore and isMoreTop
        // read the next and prev of the same cursor.
        controller.nextPage = response?.pagination
        controller.prevPage = response?.pagination

        var playPosition = 0
        val binding = fragment.binding as RecyclerLayoutBinding
        val layoutManager = LinearLayoutManager(fragment.requireContext())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = fragment.adapterLazy.value

        // play clip position (-1 when the playing clip is not in the list)
        val clips = controller.clipList
        if (clips != null) {
            // indexOfFirst gives -1 when the playing clip is absent or was filtered out above.
            playPosition = clips.indexOfFirst { it.clip_code == PlaybackController.getInstance().clipCode }
        }

        (fragment.binding as RecyclerLayoutBinding).recyclerView.scrollToPosition(playPosition)
    }

    override fun onFailure(i: Int, message: String): Boolean = AppUtil.isOfflineMode()
}
