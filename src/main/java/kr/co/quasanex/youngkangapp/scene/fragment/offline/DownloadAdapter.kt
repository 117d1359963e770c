/*
 * Shows downloads in one flat list where items with an empty play_time become title rows and the
 * rest become clip rows grouped under them by cid. Tapping a title row flips isGroupShow:
 * expanding is handed to the listener, while collapsing filters the group's clips out of
 * downloadList and passes the new list on. In delete mode the check views flip isDelete on an item
 * and on its related title or clips, then ask the listener to invalidateText. Offline mode is read
 * on every bind and picks text colors and icons.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.offline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonCardBinding as CellMyWelaaaClipDownloadBinding
import app.databinding.CardActionsIdsBinding as CellMyWelaaaDownloadBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.R
class DownloadAdapter : RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    /**
     * Assigning a new list here does not notify the adapter, so the caller must refresh the rows.
     */
    var downloadList: List<DownloadData> = mutableListOf()
    /**
     * Every callback is called through a null check, so with no listener set, taps still change
     * flags and rows.
     */
    private var _listener: OnDownloadAdapterActionListener? = null
    private var isDeleteMode: Boolean = false

    companion object{
        private const val VIEW_TITLE = 0x01
        private const val VIEW_CLIP = 0x02
    }

    /**
     * Read again on each access, so a switch to offline mode shows only on rows that are bound
     * after it.
     */
    private val mode: Boolean
        get() = Utils.isOffLineMode()

    override fun getItemViewType(position: Int): Int {
        // For example, an item whose play_time is "" becomes VIEW_TITLE, and an item with a
        // non-empty play_time becomes VIEW_CLIP.
        return if(downloadList[position].play_time.isEmpty()) VIEW_TITLE else VIEW_CLIP
    }

    override fun getItemCount(): Int = downloadList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        if(viewType == VIEW_TITLE){
            return DownloadViewHolder(
                CellMyWelaaaDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }else{
            return DownloadViewHolder(
                CellMyWelaaaClipDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {

        // Dispatches on the binding class instead of the view type, which matches because each
        // view type inflates exactly one binding class.
        when(holder.binding) {
            is CellMyWelaaaDownloadBinding -> settingTitleCell(holder, position)
            else -> settingClipCell(holder, position)
        }
    }

    private fun settingClipCell(holder: DownloadViewHolder, position: Int){
        val clipBinding: CellMyWelaaaClipDownloadBinding = holder.binding as CellMyWelaaaClipDownloadBinding

        // In delete mode the check image replaces the clip icon, and text_play copies the icon's
        // visibility below, so it is hidden too.
        if(isDeleteMode){
            clipBinding.imageView.visibility = View.VISIBLE
            clipBinding.imageViewClip.visibility = View.GONE
        }else{
            clipBinding.imageView.visibility = View.GONE
            clipBinding.imageViewClip.visibility = View.VISIBLE
        }
        clipBinding.root.findViewById<View>(R.id.text_play).visibility = clipBinding.imageViewClip.visibility

        clipBinding.imageView.setSelected(downloadList[position].isDelete)
        // The group key is the cid up to the first "_", so cid "A12_3" gives "A12"; a null cid
        // gives "".
        clipBinding.imageView.setOnClickListener {
            //삭제 모드 체크
            downloadList[position].isDelete = !downloadList[position].isDelete
            //현재 보여지고 있는 아이템의 Cid Title
            val currentTitleCid = downloadList[position].cid?.split("_")?.firstOrNull() ?: ""

            //현재 보여지고 있는 아이템의 Cid Title에 근거한 플레이타임이 있는 데이터 필터링
            val viewDatas = mutableListOf<DownloadData>()
            // Collects the clips of the same group that are still not marked for deletion.
            downloadList.forEach{ downloadData ->
                if(downloadData.play_time.isNotEmpty() && downloadData.cid?.split("_")?.firstOrNull() == currentTitleCid && !downloadData.isDelete)
                    viewDatas.add(downloadData)
            }

            //현재 보여지고 있는 아이템의 Cid Title에 근거한 플레이타임이 없는 데이터 필터링
            val dataTitle = mutableListOf<DownloadData>()
            // The title row matches on the whole cid being equal to the key, not on a prefix.
            downloadList.forEach{ downloadData ->
                if(downloadData.cid == currentTitleCid) {
                    dataTitle.add(downloadData)
                }
            }

            // The title is marked exactly when no clip of its group is left unmarked. With clips
            // A12_1 and A12_2, marking both marks "A12", and unmarking either one clears it.
            dataTitle.firstOrNull()?.isDelete = viewDatas.isEmpty()

            _listener?.let { listener ->
                listener.invalidateText()
            }

            //현재 내가 누른 아이템 업데이트
            notifyItemChanged(position)
            //현재 내가 누른 아이템 타이틀 업데이트
            notifyItemChanged(downloadList.indexOfFirst { it.cid == currentTitleCid })
        }

        clipBinding.textViewTitle.text = downloadList[position].title
        clipBinding.textViewTitle.setTextColor(if (mode) ContextCompat.getColor(clipBinding.root.context, R.color.text_offline) else ContextCompat.getColor(clipBinding.root.context, R.color.text_online))
        clipBinding.imageViewClip.setImageResource(if (mode) R.drawable.off_clip_list else R.drawable.on_clip_list)
        clipBinding.textViewPlayTime.text = Utils.timeToStringHangulSecond(downloadList[position].play_time)

        // Clip taps are ignored in delete mode, and a null cid is passed as "".
        clipBinding.root.setOnClickListener {
            if(!isDeleteMode) _listener?.let{
                it.clickClip(downloadList[position].cid ?: "")
            }
        }
    }

    private fun settingTitleCell(holder: DownloadViewHolder, position: Int){
        val titleBinding: CellMyWelaaaDownloadBinding = holder.binding as CellMyWelaaaDownloadBinding

        // The service-end label appears only for PopupType.ServiceClose.
        titleBinding.textViewServiceEnd.visibility = if (downloadList[position].popupType ==Common.PopupType.ServiceClose) View.VISIBLE else View.GONE
        BindingUtils.loadUrl(titleBinding.imageViewCover, downloadList[position].bestUrl, 4, false)

        titleBinding.textViewTitle.text = downloadList[position].title
        titleBinding.textViewTitle.setTextColor(if (mode) ContextCompat.getColor(titleBinding.root.context, R.color.text_offline) else ContextCompat.getColor(titleBinding.root.context, R.color.text_online))
        // An up arrow means the group is open, and each direction has separate offline and online
        // icons.
        titleBinding.imageViewArrow.setImageResource(if (mode) {
            if(downloadList[position].isGroupShow) R.drawable.off_arrow_up else R.drawable.off_arrow_down
        }else {
            if(downloadList[position].isGroupShow) R.drawable.on_arrow_up else R.drawable.on_arrow_down
        })

        //삭제모드일 경우 보여지는 체크 뷰
        titleBinding.imageViewCheck.visibility = if(isDeleteMode) View.VISIBLE else View.GONE
        titleBinding.imageViewCheck.setSelected(downloadList[position].isDelete)
        titleBinding.imageViewCheck.setOnClickListener {
            downloadList[position].isDelete = !downloadList[position].isDelete

            val datas = mutableListOf<DownloadData>()
            // Matches by substring, so title cid "A12" takes in itself and clips such as "A12_1".
            downloadList.forEach{ downloadData ->
                if(downloadData.cid?.contains(downloadList[position].cid ?: "") == true) datas.add(downloadData)
            }

            // Copies the title's new flag to the whole group, so a title check selects or clears
            // all of its clips.
            datas.forEach {
                it.isDelete = downloadList[position].isDelete
            }

            // Refreshes datas.size rows from the title onward, covering the title and the rows
            // that directly follow it.
            notifyItemRangeChanged(position, datas.size)
            _listener?.let { listener ->
                listener.invalidateText()
            }
        }

        // Stores the position for the click handlers set in the holder's init block.
        holder.bind(position)
        titleBinding.executePendingBindings()
    }

    /**
     * Sets or clears every item's flag, both titles and clips, and then rebinds all rows.
     */
    fun onAllSelected(isAll: Boolean) {
        downloadList.forEach {
            it.isDelete = isAll
        }
        notifyItemRangeChanged(0, downloadList.size)
        _listener?.let {
            it.invalidateText()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDeleteMode(value: Boolean) {
        // The full refresh makes every row bound again, so check and icon visibility switch over
        // together.
        isDeleteMode = value
        notifyDataSetChanged()
    }

    fun setDownloadAdapterActionListener(listener: OnDownloadAdapterActionListener){
        _listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class DownloadViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root) {
        val binding = binding
        /**
         * Starts at 0 and is updated only by bind, which only title rows call.
         */
        private var _position: Int = 0

        init {
            // Only title rows get handlers here; clip rows get theirs each time they are bound.
            if(binding is CellMyWelaaaDownloadBinding) {
                binding.root.setOnClickListener {
                    if (_position == RecyclerView.NO_POSITION) return@setOnClickListener

                    downloadList[_position].isGroupShow = !downloadList[_position].isGroupShow
                    if (downloadList[_position].isGroupShow) {
                        // Expanding leaves downloadList unchanged here; the listener gets the
                        // title's cid and its delete flag.
                        _listener?.expand(
                            contentKey = downloadList[_position].cid ?: "",
                            isDeleteFlag = downloadList[_position].isDelete
                        )
                    } else {
                        // Drops clip rows whose cid contains the tapped title's cid and keeps the
                        // titles and the clips of other groups.
                        val items = mutableListOf<DownloadData>()
                        downloadList.forEach {
                            if (it.play_time.isNotEmpty() && it.cid?.contains(
                                    downloadList.getOrNull(bindingAdapterPosition)?.cid ?: ""
                                ) == true
                            ) return@forEach
                            items.add(it)
                        }

                        // Replaces the list without notifying the adapter. The listener is called
                        // only when the filtered list is not empty.
                        downloadList = items.toList()
                        if (downloadList.isNotEmpty()) {
                            _listener?.collapse(downloadList)
                        }
                    }
                }
                // A tap on the content area opens the title's content by its cid instead of
                // toggling the group.
                binding.layoutContent.setOnClickListener {
                    _listener?.let{
                        it.clickContent(downloadList[_position].cid ?: "")
                    }
                }
            }
        }

        fun bind(position: Int){
            _position = position
        }
    }

    /**
     * The host side of the adapter: it does the expanding, receives the collapsed list, opens
     * items, and refreshes its text after selection changes.
     */
    interface OnDownloadAdapterActionListener{
        fun expand(contentKey: String, isDeleteFlag: Boolean)
        fun collapse(list: List<DownloadData>)
        fun clickClip(clipCode: String)
        fun clickContent(contentCode: String)
        fun invalidateText()
    }
}
