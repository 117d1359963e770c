/*
 * Lists downloaded items in a RecyclerView as an optional header row at position 0, title rows for
 * books and other content, and clip rows for entries with a play time. Each row's type comes from
 * its DownloadData entry and the offline flag from Utils, and onBindViewHolder sends each holder
 * to the matching setup method. All rows share downloadList and isDeleteMode. Check-box taps flip
 * isDelete on entries, keep parent and clip marks in step, rebind the header, and report through
 * isRemoveAble whether anything is marked. Taps and group opening or closing reach the host only
 * through the listener given to setDownloadAdapterActionListener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import kr.co.quasanex.youngkangapp.R
import app.databinding.ButtonCardBinding as CellMyWelaaaClipDownloadBinding
import app.databinding.CardActionsIdsBinding as CellMyWelaaaDownloadBinding
import app.databinding.DownloadBinding as UserActivityHeaderBinding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

/**
 * isRemoveAble, when given, gets true after a check-box or select-all tap if any entry is still
 * marked for deletion, and false otherwise.
 */
class DownloadAdapter(private val isRemoveAble: ((Boolean) -> Unit)? = null) : RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>() {
    /**
     * Setting it rebinds every row, so check boxes, clip buttons and the header's edit state
     * switch together.
     */
    var isDeleteMode = false
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    private var _listener: OnDownloadAdapterActionListener? = null
    /**
     * Read on every access rather than stored, so row types and colours follow the offline state
     * current at each bind.
     */
    private val mode get() = Utils.isOffLineMode()
    /**
     * Shared by every row; online, index 0 is taken by the header, so data rows start at 1.
     * Closing a group replaces this list with a filtered copy.
     */
    var downloadList = mutableListOf<DownloadData>()

    // 헤더 설정
    private fun bindEditMode(binding: UserActivityHeaderBinding?) {
        binding ?: return
        binding.entryPointType = Common.LorsaVioEntryPointType.DOWNLOAD
        binding.isDeleteMode = isDeleteMode
        binding.isAllSelected = isAllSelected()
        binding.isEditAvailable = !isDeleteMode
        binding.executePendingBindings()

        // 재생 시간이 없는 항목 수
        val count = downloadList.count { it.play_time.isEmpty() }
        // Entries with no play time are the ones getItemViewType treats as title rows, so this
        // counts titles and not clips.
        binding.downloadSize.text = binding.root.context.getString(R.string.downloadCountFormat, count.toString())

        // Flips between all and none: it reads the current state, marks or clears every non-header
        // entry, then refreshes the host's text, this button's spoken label and the removable
        // flag.
        binding.textViewAllSelect.setOnClickListener {
            isAllSelected().let {
                onAllSelected(!it)
                _listener?.invalidateText()
                setupSelectButtonDescription(binding, isAllSelected())

                isRemoveAble?.invoke(downloadList.any { item -> item.isDelete })
            }
        }

        setupSelectButtonDescription(binding, isAllSelected())
    }

    /**
     * onAllSelected skips index 0, so everything counts as selected when marked entries number one
     * less than the list. Example: header plus three rows with three marked gives 3 + 1 == 4,
     * true; an empty list is never all selected.
     */
    fun isAllSelected() = downloadList.isNotEmpty() && (downloadList.filter { it.isDelete }.size + 1) == downloadList.size

    // 가이드 문구 setting(접근성)
    private fun settingTitleCell(holder: DownloadViewHolder, position: Int) {
        val binding = holder.binding as CellMyWelaaaDownloadBinding
        // Returns without binding if position is past the end of the list.
        val downloadData = downloadList.getOrNull(position) ?: return

        downloadData.run {
            binding.textViewServiceEnd.visibility = if (popupType == Common.PopupType.ServiceClose) VISIBLE else GONE
        }

        BindingUtils.loadUrl(binding.imageViewCover, downloadData.bestUrl, 4)
        binding.title.text = downloadData.title
        if (mode) {
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textOffline))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textDefault))
        }

        // 샘플/플레이 버튼
        binding.imageViewPlay.visibility = if (if(downloadData.contentType == Common.ContentType.eBook) isPlayable(downloadData) else isAudioPlayable(downloadData)) VISIBLE else GONE
        binding.root.findViewById<View>(R.id.text_play).visibility = binding.imageViewPlay.visibility
        // The group arrow and the episode label show only for non-eBook rows that isAudioPlayable
        // accepts.
        binding.icon.visibility = if (isAudioPlayable(downloadData)) VISIBLE else GONE
        binding.root.findViewById<View>(R.id.text_episodes).visibility = binding.icon.visibility

        // 콘텐츠 타입
        binding.contentType.text = when (downloadData.contentType) {
            Common.ContentType.eBook -> binding.root.context.getString(R.string.contentTypeEbook)
            Common.ContentType.audiobook -> binding.root.context.getString(R.string.contentTypeAudiobook)
            Common.ContentType.webNovel -> binding.root.context.getString(R.string.contentTypeWebNovel)
            Common.ContentType.klass -> binding.root.context.getString(R.string.contentTypeKlass)
            else -> ""
        }

        // 파일 용량
        binding.fileSize.text = Utils.formatFileSize(downloadData.file_size)

        // 그룹 화살표
        binding.icon.setImageResource(
            if (mode)
                if (downloadList[position].isGroupShow) R.drawable.groupOpenedOffline else R.drawable.groupClosedOffline
            else
                if (downloadList[position].isGroupShow) R.drawable.groupOpened else R.drawable.groupClosed
        )

        binding.deleteCheckBox.visibility = if (isDeleteMode) VISIBLE else GONE
        binding.deleteCheckBox.isSelected = downloadList[position].isDelete

        // Marks or clears this row together with every entry whose cid is the same or starts with
        // it followed by an underscore.
        binding.deleteCheckBox.setOnClickListener {
            downloadList[position].isDelete =
                !downloadList[position].isDelete

            // A null cid is matched as the empty string.
            val tempCid = downloadList[position].cid ?: ""

            // This row and the clips below it ("<cid>_...") take the new mark.
            val findCid = downloadList.filter { it.cid == tempCid || it.cid?.startsWith("${tempCid}_") == true }
            findCid.forEach {
                it.isDelete = downloadList[position].isDelete
            }
            // Rebinds findCid.size rows starting here, so the clips are expected directly below
            // the row. Example: cid A12 with clips A12_1 and A12_2 gives three matches and rebinds
            // positions position to position + 2.
            notifyItemRangeChanged(position, findCid.size)
            // Position 0 is the header, rebound so its all-selected state follows the change.
            notifyItemChanged(0)
            _listener?.invalidateText()

            isRemoveAble?.invoke(downloadList.any { it.isDelete })
        }

        // Stores the position for the click listeners set up in the view holder's init block.
        holder.bind(position)
        binding.executePendingBindings()

        // Runs last because it reads the fileSize text and the check box's selected state set
        // above.
        setupAccessibility(binding, downloadData, position)
    }

    private fun setupAccessibility(
        binding: CellMyWelaaaDownloadBinding,
        downloadData: DownloadData,
        position: Int
    ) {
        // The cover frame is announced as the title plus a hint that depends on whether the item
        // is an eBook.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.frame,
            "${downloadData.title}, ${if (downloadData.contentType == Common.ContentType.eBook) binding.root.context.getString(
                R.string.ebookItemDescription
            ) else binding.root.context.getString(
                R.string.contentItemDescription
            )}"
        )

        // Non-eBook rows add whether their clip group is open or closed; eBooks add nothing.
        val moreInfo =
            if (downloadData.contentType == Common.ContentType.eBook)
                ""
            else if (downloadList[position].isGroupShow)
                binding.root.context.getString(R.string.groupShownDescription)
            else
                binding.root.context.getString(R.string.groupHiddenDescription)

        val contentType = when (downloadData.contentType) {
            Common.ContentType.eBook -> binding.root.context.getString(R.string.contentTypeEbook)
            Common.ContentType.audiobook -> binding.root.context.getString(R.string.contentTypeAudiobook)
            Common.ContentType.webNovel -> binding.root.context.getString(R.string.contentTypeWebNovel)
            Common.ContentType.klass -> binding.root.context.getString(R.string.contentTypeKlass)
            else -> ""
        }

        // The whole row reads as type, title, file size and group state, separated by commas.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.root,
            "$contentType, ${downloadData.title}, ${binding.fileSize.text}, $moreInfo"
        )

        // 체크
        binding.deleteCheckBox.contentDescription = "${binding.root.context.getString(R.string.contentCheckDescription)}, ${if (!binding.deleteCheckBox.isSelected) binding.root.context.getString(R.string.unselectedDescription) else ""}"
    }

    // 헤더 클릭시 가이드 문구 setting(전체 선택일때)
    fun setupSelectButtonDescription(
        binding: UserActivityHeaderBinding,
        isCheckedAll: Boolean
    ) {
        // Runs on every header bind and after each select-all tap; isCheckedAll picks which label
        // is spoken.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.textViewAllSelect,
            if (isCheckedAll) binding.root.context.getString(R.string.allSelectedDescription) else binding.root.context.getString(
                R.string.notAllSelectedDescription
            )
        )
    }

    // 클립 가이드 문구 setting
    private fun settingClipCell(holder: DownloadViewHolder, position: Int) {
        val binding = holder.binding as CellMyWelaaaClipDownloadBinding

        // In delete mode the check box takes the place of the play button.
        if (isDeleteMode) {
            binding.deleteCheckBox.visibility = VISIBLE
            binding.button.visibility = GONE
        } else {
            binding.deleteCheckBox.visibility = GONE
            binding.button.visibility = VISIBLE
        }

        binding.deleteCheckBox.isSelected = downloadList[position].isDelete

        // Toggles this clip, then marks the parent entry, whose cid equals the part before the
        // first underscore, only if every clip of that parent is marked.
        binding.deleteCheckBox.setOnClickListener {
            downloadList[position].isDelete =
                !downloadList[position].isDelete

            val targetCid: String = downloadList[position].cid?.let {
                it.split("_").firstOrNull()
            } ?: ""
            // Sibling clips: entries with a play time whose cid prefix before the first underscore
            // matches, this clip included.
            val list = downloadList.filter { download ->
                download.play_time.isNotEmpty() && download.cid?.split("_")?.firstOrNull() == targetCid
            }
            val cidContentList = downloadList.filter { download ->
                download.cid == targetCid
            }

            cidContentList.firstOrNull()?.let {
                // Example: parent A12 with clips A12_1 and A12_2; marking only A12_1 leaves A12
                // unmarked, and marking both marks it. Clearing any one clip clears the parent
                // again.
                it.isDelete = !(list.any { !it.isDelete })
            }
            _listener?.invalidateText()
            notifyItemChanged(position)
            // Also rebinds the parent row. If nothing matches, indexOfFirst gives -1.
            notifyItemChanged(downloadList.indexOfFirst { download ->
                download.cid == targetCid
            })
            // Rebinds the header so its all-selected state follows.
            notifyItemChanged(0)

            isRemoveAble?.invoke(downloadList.any { it.isDelete })
        }

        binding.titleView.text = this@DownloadAdapter.downloadList[position].title
        if (mode) {
            binding.titleView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textOffline))
        } else {
            binding.titleView.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textDefault))
        }

        binding.imageView.setImageResource(if (mode) R.drawable.clipPlayOffline else R.drawable.clipPlay)
        binding.playTime.text = Utils.timeToStringHangulSecond(downloadList[position].play_time)
        // A tap opens the clip only outside delete mode; a null cid ends the handler with no call.
        binding.root.setOnClickListener {
            if (!isDeleteMode) {
                _listener?.clickClip(
                    downloadList[position].cid ?: return@setOnClickListener,
                    downloadList[position].contentType
                )
            }
        }

        // 체크
        binding.deleteCheckBox.contentDescription =
            "${binding.root.context.getString(R.string.clipCheckDescription)}, ${if (binding.deleteCheckBox.isSelected) "" else binding.root.context.getString(R.string.unselectedDescription)}"

        // The row is read as title, then play time.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.root,
            "${binding.titleView.text}, ${binding.playTime.text}"
        )

    }

    /**
     * 재생 가능 여부 확인
     */
    private fun isPlayable(downloadData: DownloadData): Boolean {
        // Audiobooks need the total membership; other types need the plain membership.
        val isMembership = if (downloadData.contentType == Common.ContentType.audiobook) {
            Common.isTotalMembership
        } else {
            Common.isMembership
        }
        // Only an explicit false blocks playback; a null playable falls through to the membership
        // check.
        if (downloadData.playable == false)
            return false
        return isMembership
    }

    private fun isAudioPlayable(downloadData: DownloadData): Boolean {
        // eBooks are never audio-playable. Other types are playable when the total membership
        // holds or playable is exactly true, so null counts as not playable.
        return if (downloadData.contentType != Common.ContentType.eBook) {
            Common.isTotalMembership || downloadData.playable == true
        } else {
            false
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // 네트워크가 때문에 오프라인 모드 진입시 Edit모드를 제거함
            !mode && position == 0 -> TYPE_EDIT

            // Entries with no play time, and every eBook, get title rows; the rest get clip rows.
            // Offline, position 0 also goes through this check and becomes a data row.
            downloadList[position].play_time.isEmpty() ||
                    downloadList[position].contentType == Common.ContentType.eBook -> TYPE_NORMAL

            else -> TYPE_CLIP
        }
    }

    /**
     * Sets every entry except index 0 to isAll and rebinds the whole list, header included. The
     * header's tap handler then refreshes the host text and the removable flag.
     */
    fun onAllSelected(isAll: Boolean) {
        downloadList.forEachIndexed { index, downloadData ->
            if (index != 0)
                downloadData.isDelete = isAll
        }
        notifyItemRangeChanged(0, downloadList.size)
    }

    fun setDownloadAdapterActionListener(listener: OnDownloadAdapterActionListener) {
        _listener = listener
    }

    /**
     * Any view type other than TYPE_NORMAL and TYPE_EDIT inflates a clip row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> {
                DownloadViewHolder(
                    CellMyWelaaaDownloadBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_EDIT -> {
                DownloadViewHolder(
                    UserActivityHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                DownloadViewHolder(
                    CellMyWelaaaClipDownloadBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // Dispatches on the binding class created in onCreateViewHolder rather than on the view
        // type.
        when (holder.binding) {
            is CellMyWelaaaDownloadBinding -> {
                settingTitleCell(holder, position)
            }

            is CellMyWelaaaClipDownloadBinding -> {
                settingClipCell(holder, position)
            }

            is UserActivityHeaderBinding -> {
                bindEditMode(holder.binding)
            }
        }
    }

    override fun getItemCount(): Int = downloadList.size

    @SuppressLint("NotifyDataSetChanged")
    inner class DownloadViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set only by bind, which title rows call while binding; the listeners below read it when
         * a tap happens.
         */
        private var _position = 0
        fun bind(position: Int) {
            this._position = position
        }

        init {

            // Listeners are attached once per holder, so they look up the entry by _position when
            // tapped instead of capturing it.
            if (binding is CellMyWelaaaDownloadBinding) {
                binding.root.setOnClickListener {
                    if (_position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val downloadData = downloadList.getOrNull(_position) ?: return@setOnClickListener
                    // eBooks open directly, outside delete mode only, and never toggle a group.
                    if (downloadData.contentType == Common.ContentType.eBook) {
                        if (!isDeleteMode) {
                            _listener?.clickContent(
                                downloadData.cid ?: return@setOnClickListener,
                                downloadData.contentType ?: return@setOnClickListener,
                                isAudioPlayable(downloadData)
                            )
                        }
                        return@setOnClickListener
                    }
                    // Flipped before branching, so the non-audio path below also leaves the group
                    // marked open.
                    downloadData.isGroupShow = !downloadData.isGroupShow

                    // 그룹 설정일때
                    if (downloadData.isGroupShow) {
                        _listener?.run {
                            // Audio-playable content asks the host to expand its clips and passes
                            // the row's delete mark. Otherwise the tap opens the content unless
                            // delete mode is on.
                            if (isAudioPlayable(downloadData)) {expand(downloadData.cid ?: "", downloadData.isDelete)}else{
                                if (!isDeleteMode) {
                                    _listener?.clickContent(
                                            downloadData.cid ?: return@setOnClickListener,
                                            downloadData.contentType ?: return@setOnClickListener,
                                            isAudioPlayable(downloadData)
                                    )
                                }
                            }
                        }
                    }
                        // 그룹 설정 해제
                    else {
                        // play time 있는 다운로드와 기존항목과 포함된 것들을 필터(group 모드 해제)
                        downloadList =
                            downloadList.filter {
                                // Drops clip entries, those with a play time, whose cid contains
                                // the cid of the row at bindingAdapterPosition. The lookup sees
                                // the old list because the assignment happens after filtering. A
                                // row with no cid matches as the empty string, which every clip
                                // cid contains.
                                !(it.play_time.isNotEmpty()
                                        && it.cid?.contains(downloadList.getOrNull(bindingAdapterPosition)?.cid ?: "") == true)
                            }
                                .toMutableList()
                        // The adapter sends no notify here; the host gets the shortened list
                        // through collapse, and nothing is sent if the list is empty.
                        if (downloadList.isNotEmpty())
                            _listener?.collapse(downloadList)
                    }
                }
                // The content area opens the item for every type, eBook or not, but only outside
                // delete mode.
                binding.frameLayoutContent.setOnClickListener {
                    if (!isDeleteMode) {
                        val downloadData = downloadList.getOrNull(_position) ?: return@setOnClickListener
                        _listener?.clickContent(
                            downloadData.cid ?: return@setOnClickListener,
                            downloadData.contentType ?: return@setOnClickListener,
                            isAudioPlayable(downloadData)
                        )
                    }
                }
            }
        }
    }

    /**
     * invalidateText follows any mark change, clickContent and clickClip follow opens, and expand
     * and collapse follow a group being opened or closed.
     */
    interface OnDownloadAdapterActionListener {
        fun invalidateText()
        fun clickContent(contentCode: String, contentType: Common.ContentType, playable: Boolean)
        fun expand(contentKey: String, isDeleteFlag: Boolean)
        fun collapse(list: MutableList<DownloadData>)
        fun clickClip(clipCode: String, contentType: Common.ContentType?)
    }

    companion object {
        /**
         * TYPE_EDIT is returned only for position 0 when not offline.
         */
        private const val TYPE_NORMAL = 1
        private const val TYPE_CLIP = 2
        private const val TYPE_EDIT = 3
    }

    // The row click listener (app.myactivity.DownloadItemClickListener) reads these under its own names.
    val items get() = downloadList
    val actionListener get() = _listener
    val eventHandler get() = isRemoveAble
    /**
     * Mirrors isDeleteMode, read-only.
     */
    val isBusy get() = isDeleteMode
}
