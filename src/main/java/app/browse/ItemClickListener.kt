/*
 * Handles clicks on download-list rows, with mode choosing the action. Mode 0 flips the delete
 * mark of a group row and copies it to every row whose cid starts with the group's cid. Mode 1
 * flips the mark of one clip and recomputes the group's mark from its siblings. Any other mode
 * opens the player for the clip unless the adapter is in select mode. The position is fixed when
 * the listener is built.
 */
package app.browse

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import playback.PlaybackController

class ItemClickListener(val adapter: DownloadAdapter, val position:Int, val mode:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0->{
                val parent = adapter
                parent.items[position].isDelete = !adapter.items[position].isDelete
                val list = adapter.items.filter { item ->
                    item.cid?.startsWith(adapter.items[position].cid?:"") ?: false
                }
                list.forEach { obj ->
                    obj.isDelete = adapter.items[position].isDelete
                }
                // The redraw starts at the group row and spans list.size rows, since the filtered
                // list includes the group row itself.
                parent.notifyItemRangeChanged(position, list.size)
                adapter.listener?.refreshDownloads()
            }
            1->{
                val parent = adapter
                parent.items[position].isDelete = !adapter.items[position].isDelete
                // The group id is the cid text before the first underscore. For example, "A12_3"
                // gives "A12".
                val contentId = adapter.items[position].cid?.split("_")?.firstOrNull()?:""

                    val unmarkedChildren = parent.items.filter { item ->
                        item.play_time.isNotEmpty() && item.cid?.startsWith(contentId) == true && !item.isDelete
                    }

                    val groupRows = parent.items.filter {item->  item.cid == contentId }
                    groupRows.firstOrNull()?.apply {
                        // The group row counts as marked only once every child clip is marked;
                        // unmarking any child unmarks the group.
                        isDelete = unmarkedChildren.isEmpty()
                    }
                adapter.listener?.refreshDownloads()
                parent.notifyItemChanged(position)
                val groupPosition =
                    parent.items.indexOfFirst { item ->
                        item.cid?.startsWith(contentId) ?: false
                    }
                parent.notifyItemChanged(groupPosition)
            }
            else -> {
                adapter.apply {
                    if(!selectMode){
                        listener?.let {

                            val clip = items[position].cid?:""
                            val controller = PlaybackController.instance
                            // If the controller already holds this clip, its codes are cleared
                            // before the player is opened for it.
                            if(controller.clipCode == clip){
                                controller.groupCode = ""
                                controller.clipCode = ""
                            }

                            val contentContext = it.requireContext()
                            CommonLogic.showPlayerActivity(contentContext, clip, true)
                        }
                    }

                }
            }
        }
    }

}
