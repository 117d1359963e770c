/*
 * Backs a RecyclerView whose position 0 is a header (total count, sort button, edit state) and
 * whose later positions are ActivityItem rows, styled by entryPointType. Pages arrive through
 * setData, which on page 1 puts an empty placeholder ActivityItem at index 0 so that dataList
 * indices equal adapter positions and the header slot is counted in every size check. isMore and
 * sendMoreRequest drive paging by asking the listener for the next page number. The edit-mode flag
 * and the set of selected content ids are shared by header and rows: tapping a cover in edit mode
 * updates the set, rebinds both rows and reports through isRemoveAble.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.EntryItemBinding as ItemUserActivityContentBinding
import app.databinding.DownloadBinding as UserActivityHeaderBinding
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.R
import java.text.SimpleDateFormat
import java.util.Locale

class ContentsAdapter(
    private val context: Context,
    private val entryPointType: Common.LorsaVioEntryPointType,
    private val isRemoveAble: (Boolean) -> Unit,
    private val onSort: () -> Unit
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {
    companion object {
    }

    /**
     * Set through setContentsListener; while null, detail opens and page requests are silently
     * skipped.
     */
    private var _listener: ContentsListener? = null
    /**
     * Latest response passed to setData; its total and page feed the header text, isMore and
     * sendMoreRequest.
     */
    private var newResponse: UserActivityResponse? = null
    /**
     * Index 0 holds the header placeholder once page 1 is loaded, so real items start at index 1.
     */
    private val dataList = ArrayList<ActivityItem>()

    private val isEditMode = MutableLiveData(false)
    /**
     * Holds content ids, not adapter positions, so a selection survives appended pages.
     */
    private val selectedRemoveData = arrayListOf<Int>()
    /**
     * Starting sort per entry point; other entry points start with null and get no sort label.
     */
    private val currentSortOption = MutableLiveData<Common.SortOption?>(
        when (entryPointType) {
            Common.LorsaVioEntryPointType.RECENT -> Common.UsingSortType.LATEST
            Common.LorsaVioEntryPointType.ZZIM -> Common.ZzimSortType.RECENT
            Common.LorsaVioEntryPointType.COMPLETED -> Common.CompletedSortType.COMPLETION
            else -> null
        }
    )

    private fun bindEditMode(binding: UserActivityHeaderBinding?) {
        binding ?: return
        binding.entryPointType = entryPointType
        // LiveData is used only as a holder here; its value is read synchronously at bind time.
        binding.isEditMode = isEditMode.value == true
        binding.isVisibleSort = true
        binding.executePendingBindings()

        binding.textTotal.text = context.getString(R.string.totalCountFormat, newResponse?.total.toString())

        binding.textSortOption.text = currentSortOption.value?.getName(context)

        // The sort control is shown only for the three entry points that get a starting sort
        // option; tapping it delegates to onSort, and its accessibility label joins the current
        // sort name with the button description.
        binding.entryPointLayout.apply {
            visibility =
                if (binding.entryPointType == Common.LorsaVioEntryPointType.RECENT ||
                    binding.entryPointType == Common.LorsaVioEntryPointType.ZZIM ||
                    binding.entryPointType == Common.LorsaVioEntryPointType.COMPLETED
                ) View.VISIBLE
                else View.GONE
            setOnClickListener {
                onSort()
            }
            AccessibilityHelper.initAccessibilityTypeButton(
                this,
                "${binding.textSortOption.text} ${context.getString(R.string.sortButtonDescription)}"
            )
        }
    }

    private fun bindContent(binding: ItemUserActivityContentBinding?, activityData: ActivityItem, position: Int) {
        binding ?: return

        binding.item = activityData
        binding.isEditMode = isEditMode.value == true
        binding.entryPointType = entryPointType
        binding.isSelected = selectedRemoveData.contains(activityData.content?.id)
        binding.executePendingBindings()

        binding.coverView.setContents(activityData.content)

        // The four known service codes map to localized labels; any other code is shown raw.
        binding.textServiceType.text = when (activityData.content?.service_type) {
            "ebook" -> context.getString(R.string.serviceTypeEbook)
            "audiobook" -> context.getString(R.string.serviceTypeAudiobook)
            "webnovel" -> context.getString(R.string.serviceTypeWebnovel)
            "klass" -> context.getString(R.string.serviceTypeKlass)
            else -> activityData.content?.service_type
        }

        // 최근 이용작품
        if (binding.entryPointType == Common.LorsaVioEntryPointType.RECENT) {
            // Falls back to created_at when the item was never updated; if both are null,
            // formatDate gets an empty string and yields an empty result.
            val updatedAt = activityData.activity?.updated_at ?: activityData.activity?.created_at
            val allListenTimeSec = activityData.activity?.play_time_in_sec ?: 0
            val convertTime = Utils.timeSecondToHourMinute(allListenTimeSec)
            val prefix = "$convertTime · "
            binding.textProgress.text = when(activityData.content?.bookType) {
                Common.BookType.AUDIOBOOK -> {
                    // Audiobooks with under 30 seconds of play show only the date, with no time
                    // prefix.
                    if (allListenTimeSec < 30) formatDate(updatedAt ?: "")
                    else prefix + formatDate(updatedAt ?: "")
                }
                Common.BookType.EBOOK -> {
                    // Rounds up, so a percent of 42.1 shows as 43%; the accessibility text
                    // truncates the same value to 42.
                    val percent = ceil(activityData.activity?.percent ?: 0f).toInt()
                    "$percent% · ${formatDate(updatedAt ?: "")}"
                }
                null -> ""
            }
        }

        // 완독작품
        if (binding.entryPointType == Common.LorsaVioEntryPointType.COMPLETED) {
            // take(10) keeps the yyyy-MM-dd part of the timestamp, then dashes become dots.
            binding.textFinishedAt.text = activityData.activity?.finished_at?.take(10)?.replace("-", ".") ?: ""
        }
        binding.textTitle.text = activityData.content?.title
        when (binding.entryPointType) {
            // text가 한 줄이어도 두 줄을 차지하도록
            Common.LorsaVioEntryPointType.RECENT,
            Common.LorsaVioEntryPointType.COMPLETED -> {
                // Posted so that lineCount is measured after layout; the minHeight == 0 check
                // applies the extra height only once per view, since recycled views keep the
                // minHeight already set.
                binding.textTitle.post {
                    if (binding.textTitle.lineCount == 1 && binding.constraintLayoutInfo.minHeight == 0 ) {
                        // Adds one line height to the measured height so a one-line title reserves
                        // room for two.
                        binding.constraintLayoutInfo.minHeight = binding.constraintLayoutInfo.height + binding.textTitle.lineHeight
                        binding.constraintLayoutInfo.requestLayout()
                    }
                }
            }

            else -> {
                binding.textTitle.setLines(2)
            }
        }

        // The interval argument is 0 in edit mode and 1000 otherwise, so selection taps are passed
        // with no delay setting.
        BindingUtils.setOneClickListener(
            binding.coverView,
            if (binding.isEditMode == true) 0L else 1000L
        ) {
            if (binding.isEditMode == true) {
                // Toggles this content id in or out of the selection; items with no content id
                // cannot be selected.
                if (selectedRemoveData.contains(activityData.content?.id)) {
                    activityData.content?.id?.let { selectedRemoveData.remove(it) }
                } else {
                    // 콘텐츠가 없으면 갱신하지 않음
                    val id = activityData.content?.id ?: return@setOneClickListener Unit
                    selectedRemoveData.add(id)
                }
                // Rebinds the header along with the toggled row, then reports whether anything
                // remains selected.
                notifyItemChanged(0)
                notifyItemChanged(position)
                isRemoveAble(selectedRemoveData.isNotEmpty())
            } else {
                // Outside edit mode, the service type picks the ContentType, and unknown codes
                // fall back to eBook.
                _listener?.onContentDetail(
                    when (activityData.content?.service_type) {
                        "ebook" -> {
                            Common.ContentType.eBook
                        }

                        "audiobook" -> {
                            Common.ContentType.audiobook
                        }

                        "webnovel" -> {
                            Common.ContentType.webNovel
                        }

                        "klass" -> {
                            Common.ContentType.klass
                        }

                        else -> {
                            Common.ContentType.eBook
                        }
                    },
                    activityData
                )
            }

        }

        binding.constraintLayoutInfo.setOnClickListener {
            // In edit mode the info area ignores taps; only the cover toggles selection.
            if (binding.isEditMode == true) {

            } else {
                _listener?.onContentDetail(
                    when (activityData.content?.service_type) {
                        "ebook" -> {
                            Common.ContentType.eBook
                        }

                        "audiobook" -> {
                            Common.ContentType.audiobook
                        }

                        "webnovel" -> {
                            Common.ContentType.webNovel
                        }

                        "klass" -> {
                            Common.ContentType.klass
                        }

                        else -> {
                            Common.ContentType.eBook
                        }
                    },
                    activityData
                )
            }
        }

        // Called last so that the accessibility label reads the service and title texts set above.
        setupAccessibility(activityData, binding, selectedRemoveData.contains(activityData.content?.id))
    }

    /**
     * Expects a two-digit year, month and day separated by dots (the formatDate output) and
     * prefixes the year with "20"; any input with fewer than three parts throws and yields an
     * empty string.
     */
    private fun convertDateFormat(date: String): String {
        return try {
            val regex = date.split(".")
            "20${regex[0]}년 ${regex[1]}월 ${regex[2]}일"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Needs at least two colon-separated parts from Utils.timeSecondToHourMinute; otherwise the
     * index error is caught and the result is empty.
     */
    private fun convertTimeFormat(time: String): String {
        return try {
            val regex = time.split(":")
            "${regex[0]}시간 ${regex[1]}분"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Converts an ISO-like timestamp with pattern yyyy-MM-dd'T'HH:mm:ss into yy.MM.dd; unparseable
     * or empty input returns an empty string instead of throwing.
     */
    private fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yy.MM.dd", Locale.getDefault())
        return try {
            val date = inputFormat.parse(inputDate)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun setupAccessibility(activityData: ActivityItem, binding: ItemUserActivityContentBinding, isSelected: Boolean) {
        // Progress wording is spoken only for RECENT rows outside edit mode; every other case adds
        // an empty segment.
        val contentInfo = when {
            entryPointType == Common.LorsaVioEntryPointType.RECENT && isEditMode.value == false -> {
                val updatedAt = activityData.activity?.updated_at ?: activityData.activity?.created_at ?: ""
                val allListenTimeSec = activityData.activity?.play_time_in_sec ?: 0
                val convertTime = Utils.timeSecondToHourMinute(allListenTimeSec)

                when(activityData.content?.bookType) {
                    Common.BookType.AUDIOBOOK -> {
                        val formatTime = convertTimeFormat(convertTime)
                        val formatDate = convertDateFormat(formatDate(updatedAt))
                        "$formatTime 이용, $formatDate 마지막 이용"
                    }

                    Common.BookType.EBOOK -> {
                        val percent = (activityData.activity?.percent ?: 0f).toInt()
                        val formatDate = convertDateFormat(formatDate(updatedAt))
                        "$percent% 이용, $formatDate 마지막 이용"
                    }

                    null -> ""
                }
            }
            else -> ""
        }

        // Outside edit mode the row announces that it opens content; in edit mode it announces the
        // selection state.
        val contentDescription = when {
            isEditMode.value == false -> context.getString(R.string.accessibilityOpenContent)
            isSelected -> context.getString(R.string.accessibilitySelected)
            else -> context.getString(R.string.accessibilityNotSelected)
        }

        val info = "${binding.textServiceType.text}, ${binding.textTitle.text}, $contentInfo"
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.coverView,
            "$info, $contentDescription"
        )
        // Cover and info area get the same label because both are tappable targets for the same
        // item.
        AccessibilityHelper.initAccessibilityTypeButton(
            binding.constraintLayoutInfo,
            "$info, $contentDescription"
        )
    }

    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 inflates the header and 1 inflates a content row; any other type returns
        // null.
        return when (viewType) {
            0 -> {
                UserActivityHeaderBinding.inflate(inflater, parent, false).root
            }
            1 -> {
                ItemUserActivityContentBinding.inflate(inflater, parent, false).root
            }
            else -> null
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        // Returns a bare View with no binding attached.
        return View(parent.context)
    }

    // 0: 헤더, 1: 콘텐츠
    override fun getMultiType(position: Int): Int {
        // Only position 0 is the header, which matches the placeholder at dataList index 0.
        if (position == 0) {
            return 0
        } else {
            return 1
        }
    }

    override fun getOriginItemCount(): Int {
        return dataList.size
    }

    override fun isMore(): Boolean {
        // 전체 수량 보다 현재 리스트가 작으면서, 30개 보다 전체 아이템 수가 많을 경우 true를 반환
        // 처음 요청했는데 아이템 개수가 30개 보다 적거나 같을 경우 more이 호출되지 않으므로 false를 반환하게 됨
        return dataList.size - 1 < (newResponse?.total ?: 0) && (newResponse?.total ?: 0) > 30
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        when (val binding = holder.binding) {
            is ItemUserActivityContentBinding -> {
                // Position indexes dataList directly, which works because index 0 is the header
                // placeholder.
                bindContent(binding, dataList[position], position)
            }

            is UserActivityHeaderBinding -> bindEditMode(binding)
        }
    }

    override fun sendMoreRequest(position: Int) {
        // Requests page + 1, or page 1 when the response has no page; with no response yet,
        // nothing is requested.
        newResponse?.let { response ->
            _listener?.more(
                response.page?.let { page ->
                    page + 1
                } ?: 1
            )
        }
    }

    fun setContentsListener(listener: ContentsListener) {
        _listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: UserActivityResponse) {
        // Page 1 replaces everything: the response's items are rewritten with a leading
        // placeholder, and edit mode and the selection are reset so no stale ids remain.
        if (newList.page == 1) {
            //새로 덮어씌는 조건
            val itemArray: ArrayList<ActivityItem> = ArrayList()
            itemArray.add(ActivityItem())
            itemArray.addAll(newList.items ?: arrayListOf())
            newList.items = itemArray
            isEditMode.value = false
            selectedRemoveData.clear()
            dataList.clear()
        }
        newResponse = newList

        // Start of the newly added range: 0 after a reset, otherwise the old size; e.g. 31 entries
        // plus a 30-item page inserts positions 31 to 60.
        val sliceIndex = if (dataList.isEmpty()) 0 else dataList.size
        newList.items?.let { itemList ->
            dataList.addAll(itemList)
        }

        callDiff(sliceIndex)

        notifyItemRangeInserted(sliceIndex, dataList.size - sliceIndex)
    }

    fun hasDataList(): Boolean {
        // Greater than 1 because the header placeholder alone does not count as data.
        return dataList.size > 1
    }

    // 리스트 변경 이벤트
    @SuppressLint("NotifyDataSetChanged")
    fun onEditMode(editMode: Boolean) {
        isEditMode.value = editMode
        // Rebinds every position, header included, so all rows pick up the new mode; the selection
        // is kept.
        notifyItemRangeChanged(0, dataList.size)
    }

    fun getSelectedContents(): List<Int> {
        // Returns the backing list itself, so later toggles or resets show through to the caller.
        return selectedRemoveData
    }

    fun resetSelectedContents() {
        // Clears ids without notifying, so rows keep their selected look until they are rebound.
        selectedRemoveData.clear()
    }

    fun updateSortOption(sortOption: Common.SortOption) {
        // Only stores the option; the header shows it the next time it is bound.
        currentSortOption.value = sortOption
    }
}
