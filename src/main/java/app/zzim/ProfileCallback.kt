/*
 * Sends one of two delete requests, chosen by content type, and edits the adapter only when the
 * request succeeds. The adapter's items list is changed in place, so the shown list and the
 * adapter share that state. Removal happens after the server answers, not when the dialog closes.
 */
package app.zzim

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentAudiobookDelete
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioRecentKlassDelete
import kr.co.quasanex.youngkangapp.connection.request.RecentData

/**
 * Confirm of the recent-play delete dialog: deletes [data] from the recently played list of its
 * type, then removes it from the adapter at [position]; an emptied list shows the empty message.
 */
class ProfileCallback(
    private val fragment: LibraryFragment,
    private val adapter: RecentPlayAdapter,
    private val data: RecentData,
    private val position: Int
) : DialogCallback {

    override fun okClick() {
        // Missing inner data still sends a request, with id 0.
        val id = data.data?.id ?: 0
        // Only klass goes to the klass endpoint; every other type uses the audiobook delete.
        if (data.pathParam == Common.ContentType.klass) {
            APILorsaVioRecentKlassDelete.Request().apply { this.id = id }
                .send(fragment, object : APIClient.Result<APILorsaVioRecentKlassDelete.Response> {
                    // On failure the row stays in the list.
                    override fun onFailure(code: Int, message: String): Boolean = false
                    override fun onSuccess(code: Int, response: APILorsaVioRecentKlassDelete.Response?) = removeItem()
                })
        } else {
            APILorsaVioRecentAudiobookDelete.Request().apply { this.id = id }
                .send(fragment, object : APIClient.Result<APILorsaVioRecentAudiobookDelete.Response> {
                    override fun onFailure(code: Int, message: String): Boolean = false
                    override fun onSuccess(code: Int, response: APILorsaVioRecentAudiobookDelete.Response?) = removeItem()
                })
        }
    }

    private fun removeItem() {
        // position is the index captured when the dialog was built. In a 3-item list, position 2
        // removes the last row and leaves 2.
        adapter.items.removeAt(position)
        adapter.notifyDataSetChanged()
        // Checked after the removal, so deleting the only remaining row shows the empty message.
        if (adapter.items.isEmpty()) fragment.showEmptyMessage()
    }
}
