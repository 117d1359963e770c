/*
 * Binds a user's library list of recent, zzim or completed content into a recycler view with a
 * header row at position 0 and content cover rows after it. Content rows read items[position] at
 * the same index as the adapter position, so index 0 of items goes with the header. Edit mode and
 * the sort option are LiveData values that are read at bind time. The selected content ids in
 * selectedIds decide the check state and the accessibility wording. Paging runs through isMore and
 * sendMoreRequest: the adapter asks the page loader's view model for the page after the one in the
 * last response.
 */
package app.myactivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.dispatch2.DispatchTask
import app.ui.actions.ClickActionDispatcher
import app.ui.actions.ClickActionListener
import app.util.AppUtil
import app.myactivity.ContentZzimHandler
import app.databinding.ContentCoverBinding
import app.databinding.EntryPointTypeBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class UserActivityAdapter(
    private val context: Context,
    private val entryPointType: Common.LorsaVioEntryPointType,
    val selectionCallback: MyLibraryEventHandler,
    val actionListener: MyLibraryFragmentAction
) : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    var response: UserActivityResponse? = null
    var pageLoader: MyLibraryFragment? = null
    val items = ArrayList<ActivityItem>()
    /**
     * While true, rows show selection state, and cover clicks use no debounce interval.
     */
    val editMode = MutableLiveData(false)

    // 선택된 아이템 ID 목록
    val selectedIds = ArrayList<Int>()

    /**
     * The starting sort depends on the entry point: latest for recent, recent for zzim, completion
     * for completed, and none for any other entry point.
     */
    val sortOption = MutableLiveData<Common.SortOption?>(
        when (entryPointType) {
            Common.LorsaVioEntryPointType.RECENT -> Common.UsingSortType.LATEST
            Common.LorsaVioEntryPointType.ZZIM -> Common.ZzimSortType.RECENT
            Common.LorsaVioEntryPointType.COMPLETED -> Common.CompletedSortType.COMPLETION
            else -> null
        }
    )

    /**
     * View type 0 inflates the header and view type 1 inflates a content cover, matching
     * getMultiType.
     */
    override fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            0 -> {
                val binding = EntryPointTypeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root
            }

            1 -> {
                val binding = ContentCoverBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root
            }

            else -> null
        }
    }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getMultiType(position: Int): Int {
        return if (position == 0) 0
        else 1
    }

    override fun getOriginItemCount(): Int {
        return items.size
    }

    /**
     * Reports more pages only when the total is over 30 and fewer content rows than the total are
     * loaded. For example, with a total of 45 and 31 items (one of them the header's slot), 30 <
     * 45 gives true.
     */
    override fun isMore(): Boolean {
        return items.size - 1 < (if (response?.total == null) 0 else (response?.total ?: 0)) && (response?.total
            ?: 0) > 30
    }

    override fun onBindHolder(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int
    ) {
        val binding = holder.binding
        if (binding is EntryPointTypeBinding) {
            binding.setEntryPointType(entryPointType)
            // The header's logged-in variable receives the edit-mode flag.
            binding.setIsLoggedIn(editMode.value)
            binding.setIsOpened(true)
            binding.executePendingBindings()

            val countText =
                context.getString(R.string.library_content_count, response?.total.toString())
            binding.mainTxt.text = countText

            val sortOptionName = sortOption.value?.getName(context)
            binding.subTxt.text = sortOptionName

            // 정렬 버튼
            binding.entryPointLayout.run {
                // The sort button is shown only for the three entry points that have a default
                // sort option.
                visibility = if (entryPointType == Common.LorsaVioEntryPointType.RECENT
                    || entryPointType == Common.LorsaVioEntryPointType.ZZIM
                    || entryPointType == Common.LorsaVioEntryPointType.COMPLETED
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener(
                    ClickActionDispatcher(this@UserActivityAdapter, 25)
                )
                // The button's spoken label joins the current sort option's name with the sort
                // description string.
                AccessibilityHelper.initAccessibilityTypeButton(this, "${binding.subTxt.text} ${this@UserActivityAdapter.context.getString(R.string.library_sortoption_content_desc)}")
            }
        } else if (binding is ContentCoverBinding) {
            binding.firstFlag = editMode.value
            binding.entryPointType = entryPointType
            // A row is shown as selected when its content id is in selectedIds.
            binding.selected = selectedIds.contains(items[position].content?.id)
            binding.executePendingBindings()
            binding.coverView.setContents(items[position].content)

            // 콘텐츠 타입에 따른 텍스트 설정
            binding.textTitle.text = when (items[position].content?.service_type) {
                "KLASS".lowercase() -> context.getString(R.string.common_audiobook_type_classical_other)
                "AUDIOBOOK".lowercase() -> context.getString(R.string.common_audiobook_type_audiobook)
                "WEBNOVEL".lowercase() -> context.getString(R.string.common_audiobook_type_ebook_serial)
                "EBOOK".lowercase() -> context.getString(R.string.common_audiobook_type_ebook)
                else -> items[position].content?.service_type
            }

            // For recent items the footer uses the last update time, or the creation time if there
            // was no update.
            if (binding.entryPointType == Common.LorsaVioEntryPointType.RECENT) {
                val updatedAt =
                    (items[position].activity?.updated_at ?: items[position].activity?.created_at)
                        ?: ""

                val dateFormat = AppUtil.dateFormatter

                val durationSec = items[position].activity?.play_time_in_sec ?: 0
                val durationTimeStr: String = AppUtil.formatSecondsHoursMinutes(durationSec)
                val footerText = durationTimeStr + " · "

                binding.footerText.text = when (items[position].content?.bookType) {
                    Common.BookType.AUDIOBOOK -> {
                        val durationSec = items[position].activity?.play_time_in_sec ?: 0
                        // An audiobook footer shows the play time only from 30 seconds on. At 25
                        // seconds only the date is shown.
                        if (durationSec >= 30) {
                            footerText + formatDisplayDate(updatedAt)
                        } else {
                            formatDisplayDate(updatedAt)
                        }
                    }

                    Common.BookType.EBOOK -> {
                        // E-book progress is rounded up, so 42.3 shows as "43% · " followed by the
                        // date.
                        val percent = ceil(items[position].activity?.percent ?: 0f).toInt()

                        "$percent% · ${formatDisplayDate(updatedAt)}"
                    }

                    null -> ""
                }
            }

            if (binding.entryPointType == Common.LorsaVioEntryPointType.COMPLETED) {
                // Keeps the first ten characters of finished_at, which are yyyy-MM-dd in this
                // format, and shows them with dots in place of dashes.
                binding.subtitleText.text =
                    items[position].activity?.finished_at?.take(10)?.replace("-", ".") ?: ""
            }

            binding.wrapText.text = items[position].content?.title

            // Recent and completed titles get their line setup from a task posted to run after the
            // view's pending layout. Every other entry point uses a fixed two lines.
            when (binding.entryPointType) {
                Common.LorsaVioEntryPointType.RECENT,
                Common.LorsaVioEntryPointType.COMPLETED,
                -> {
                    binding.wrapText.post(DispatchTask(binding, 13))
                }

                else -> {
                    binding.wrapText.setLines(2)
                }
            }

            // 표지 클릭
            BindingUtils.setOneClickListener(
                binding.coverView,
                if (binding.firstFlag == true) 0L else 1000L,
                ContentZzimHandler(
                    binding, this, items[position],
                    position
                )
            )

            // 아이템 클릭
            binding.rootLayout.setOnClickListener(
                ClickActionListener(
                    binding, this,
                    items[position], 2
                )
            )

            // 선택 상태 확인
            val isSelected = selectedIds.contains(items[position].content?.id)

            // The spoken listening summary is built only for recent items outside edit mode.
            val listenInfo = if (entryPointType == Common.LorsaVioEntryPointType.RECENT && editMode.value == false) {
                val thisDate = run {
                    val updatedAt = items[position].activity?.updated_at ?: items[position].activity?.created_at ?: ""
                    val dateFormat = AppUtil.dateFormatter
                    val durationSec = items[position].activity?.play_time_in_sec ?: 0
                    val durationTimeStr = AppUtil.formatSecondsHoursMinutes(durationSec)
                    when(items[position].content?.bookType) {
                        Common.BookType.AUDIOBOOK -> {
                            var playTime = ""
                            try {
                                // Expects the formatted duration to have at least two
                                // colon-separated parts, hours and then minutes. If it has fewer,
                                // the caught exception leaves playTime empty.
                                val parts = durationTimeStr.split(":")
                                playTime = parts[0] + "시간 " + parts[1] + "분"
                            } catch (e: Exception) {
                            }
                            playTime + " 이용, " + formatKoreanDate(formatDisplayDate(updatedAt)) + " 마지막 이용"
                        }
                        // Unlike the footer, the spoken e-book percent is truncated, so 42.9 is
                        // read as 42.
                        Common.BookType.EBOOK -> (items[position].activity?.percent ?: 0f).toInt().toString() + "% 이용, " + formatKoreanDate(formatDisplayDate(updatedAt)) + " 마지막 이용"
                        null -> ""
                    }
                }

                thisDate
            } else {
                ""
            }

            // 접근성
            val selectedTypeStrId = when (editMode.value == false) {
                true -> R.string.talkbackd_contents_availble
                false -> if (isSelected) R.string.talkbackd_selected_status else R.string.talkbackd_select_status
            }
            // The cover and the row share one spoken label made of the type, title, listening
            // summary and selection state.
            val totalContentDescription = "${binding.textTitle.getText()}, ${binding.wrapText.getText()}, $listenInfo, ${context.getString(selectedTypeStrId)}"
            AccessibilityHelper.initAccessibilityTypeButton(binding.coverView, totalContentDescription)
            AccessibilityHelper.initAccessibilityTypeButton(binding.rootLayout, totalContentDescription)
        }
    }

    override fun sendMoreRequest(loadingPosition: Int) {
        // Paging needs both a previous response, for its page number, and the fragment that owns
        // the view model.
        if (response == null || pageLoader == null) return

        // With no page in the response, page 1 is requested.
        pageLoader?.viewModel?.dataLoad((response?.page ?: 0) + 1)
    }

    companion object {
        /**
         * Turns yy.MM.dd into a Korean year, month and day string by prefixing "20" to the
         * two-digit year. Input with fewer than three dot-separated parts raises an index error,
         * which returns an empty string.
         */
        private fun formatKoreanDate(inputDate: String): String {
            return try {
                // "25.07.08" → ["25", "07", "08"]
                val parts = inputDate.split(".")

                // "25" + "년 " + "07" + "월 " + "08" + "일"
                val year = "20${parts[0]}년 "
                val month = "${parts[1]}월 "
                val day = "${parts[2]}일"

                year + month + day
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Parses a yyyy-MM-dd'T'HH:mm:ss timestamp and reformats it as yy.MM.dd, as
         * SimpleDateFormat.parse reads from the start of the text. A null or unparseable input
         * gives an empty string.
         */
        fun formatDisplayDate(inputDate: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yy.MM.dd", Locale.getDefault())

            return try {
                val date = inputFormat.parse(inputDate ?: "") ?: return ""
                return outputFormat.format(date)
            } catch (e: Exception) {
                ""
            }
        }

    }
}
