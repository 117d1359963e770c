/*
 * Handles clicks on a group row of the download list; which constructor was used (argument order
 * holder/adapter or adapter/holder) picks the behaviour. Mode 0 toggles whether the group's clips
 * are shown, either loading them through the listener's view model or dropping them from the
 * adapter's list. Mode 1 asks PlaybackController to play the group. The row is read through
 * holder.boundPosition at click time rather than at construction.
 */
package app.browse

import android.view.View
import app.zzim.DownloadCallback
import playback.PlaybackController

class GroupToggleClickListener : View.OnClickListener {

    val adapter:DownloadAdapter
    val holder:ItemViewHolder
    val mode:Int
    constructor(holder:ItemViewHolder,adapter:DownloadAdapter) {
        this.mode = 0
        this.holder = holder
        this.adapter = adapter

    }

    constructor(adapter: DownloadAdapter,holder: ItemViewHolder) {
        this.mode = 1
        this.adapter = adapter
        this.holder = holder

    }
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val itemPosition = holder.boundPosition
                // -1 means the holder is not bound to a row, so the click is ignored.
                if (itemPosition == -1) return
                adapter.items[itemPosition].apply {
                    isGroupShow = !isGroupShow
                    if (isGroupShow) {
                        val mCid = adapter.items[itemPosition].cid?:""
                        val isDelete = adapter.items[itemPosition].isDelete
                        adapter.listener?.let {
                            // Expanding only requests the clips; the rows arrive later through the
                            // view model.
                            it.viewModel.loadContent(
                                it.contentType,
                                mCid,
                                isDelete,
                                false
                            )
                        }

                    } else {

                        // Drops child rows, meaning rows with a play_time and a cid starting with
                        // the group's cid. For example, group "A12" removes "A12_1" and "A12_2",
                        // while the group row itself, with an empty play_time, stays.
                        val newItems = adapter.items.filterNot { item ->
                            item.play_time.isNotEmpty() && item.cid?.startsWith(
                                adapter.items[itemPosition].cid ?: ""
                            ) == true
                        }
                        adapter.items = ArrayList(newItems)
                        // An empty list is stored in the adapter but not pushed to the view model.
                        if (adapter.items.isNotEmpty())  adapter.listener?.let {
                            it.viewModel.notifyContentChange(it.contentType, adapter.items)
                        }

                    }

                }
            }
            else->{
                adapter.apply {
                    listener?.let {
                        val groupCode = items[holder.boundPosition].cid?:""
                        PlaybackController.instance.playGroupDefaults(groupCode, callback = DownloadCallback(it,3))
                    }
                }
            }

        }

    }
}
