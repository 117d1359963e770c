/*
 * Confirms deletion of one recent item: ok routes the item's id and row position to the adapter's
 * audiobook or klass delete, chosen by the fragment's contentType.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.RecentData
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

class RecentDeleteDialogClickListener(private val fragment: ContentRecyclerViewFragment, private val adapter: ContentRecyclerViewFragment.RecentAdapter, private val data: RecentData, private val position: Int) :
    TotalDialogUtil.DialogClickListener {
    override fun okClick() {
        // Any other content type does nothing; the id is null when data.data is null and is passed
        // on as is.
        when (fragment.contentType) {
            Common.ContentType.audiobook -> {
                adapter.onRecentPlayAudiobookDelete(data.data?.id, position)
            }
            Common.ContentType.klass -> {
                adapter.onRecentPlayKlassDelete(data.data?.id, position)
            }
            else -> {
            }
        }
    }

    /**
     * Cancel leaves the list unchanged.
     */
    override fun cancelClick() {
    }
}
