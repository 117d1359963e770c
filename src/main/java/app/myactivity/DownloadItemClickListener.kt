/*
 * Toggles a download row's delete mark, or opens its clip, depending on the action code the
 * listener was built with. Code 0 marks or unmarks a group row and every row whose cid contains
 * the group's cid. Code 1 marks or unmarks one row and then re-derives its parent row's mark. Any
 * other code forwards the row's cid and content type to the adapter's action listener. Codes 0 and
 * 1 finish by refreshing the header at index 0 and the action text, then report through
 * eventHandler whether any row is still marked.
 */
package app.myactivity

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.DownloadAdapter
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class DownloadItemClickListener(
    private val adapter: DownloadAdapter,
    private val position: Int,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> { // 그룹 선택/해제
                adapter.items[position].isDelete = !adapter.items[position].isDelete
                // The group's own cid contains itself, so the group row is part of the filtered
                // set; each matching row copies the group's new mark.
                val filtered = adapter.items.filter { it.cid?.contains(adapter.items[position].cid ?: "", ignoreCase = false) ?: false }.onEach {
                    it.isDelete = adapter.items[position].isDelete
                }
                // The refreshed range starts at the group and spans as many rows as matched, so
                // the children are expected to follow the group directly.
                adapter.notifyItemRangeChanged(position, filtered.count())
                adapter.notifyItemChanged(0)
                adapter.actionListener?.invalidateText()
                val deleteHandled = adapter.items.any { it.isDelete }
                adapter.eventHandler?.invoke(deleteHandled)
            }
            1 -> { // 개별 선택/해제
                adapter.items[position].isDelete = !adapter.items[position].isDelete
                // The parent cid is the part before the first underscore, so a child "123_4" has
                // the parent "123".
                val beforeCid = adapter.items[position].cid?.split("_")?.firstOrNull().orEmpty()
                // Lists the child rows with a play time that are still unmarked.
                val allItemsSelected = adapter.items.filter { it.play_time.count() > 0 && (it.cid?.contains(beforeCid, ignoreCase = false) ?: false) && !it.isDelete }
                val pcData = adapter.items.filter { it.cid == beforeCid }
                // The parent row is marked only when no such unmarked child remains, so marking
                // the last child also marks its parent.
                pcData.firstOrNull()?.isDelete = allItemsSelected.isEmpty()
                adapter.actionListener?.invalidateText()
                adapter.notifyItemChanged(position) // 현재 아이템 갱신
                val pcPosition = adapter.items.indexOfFirst { it.cid?.contains(beforeCid, ignoreCase = false) ?: false }
                adapter.notifyItemChanged(pcPosition) // pc 아이템 갱신
                adapter.notifyItemChanged(0)
                val deleteHandled = adapter.items.any { it.isDelete }
                adapter.eventHandler?.invoke(deleteHandled)
            }
            else -> {
                // Clicks that open a clip are dropped while the adapter is busy.
                if (adapter.isBusy) {
                    return
                }

                // Nothing is opened without an action listener or a cid.
                val callback = adapter.actionListener ?: return
                val cid = adapter.items[position].cid ?: return
                val contentType = adapter.items[position].contentType
                callback.clickClip(cid, contentType)
            }
        }
    }
}
