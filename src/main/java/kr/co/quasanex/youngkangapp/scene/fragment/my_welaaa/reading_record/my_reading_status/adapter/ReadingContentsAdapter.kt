/*
 * Lists the contents read in a period as cards and loads further pages on request. Each card has a
 * title, author, content-type label, reading time, thumbnail and a calendar of read marks.
 * setContentItems replaces the list and sets page to 2, updateContentItems appends a page and adds
 * one to page, and sendMoreRequest hands the current page to the more callback. hasNext from the
 * latest response decides through isMore whether more loading is offered. Tapping a card passes
 * its item to onPrivaDex.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ReadCalendarBinding as ItemReadingContentsBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsItem
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse
import kr.co.quasanex.youngkangapp.R
/**
 * 독서기록 독서현황 컨텐츠 리스트 어댑터
 */
class ReadingContentsAdapter(
    private val context: Context,
    private val periodType: PeriodType,
    private val onPrivaDex: (ReadingStatusContentsItem) -> Unit,
    private val more: (Int) -> Unit
) : WelaaaRecyclerViewAdapter<ItemReadingContentsBinding>() {

    companion object

    private var hasNext = false
    private var readingContents: MutableList<ReadingStatusContentsItem>? = mutableListOf()
    /**
     * 0 after removeAll, 2 after setContentItems, then one higher after each successful
     * updateContentItems.
     */
    var page = 0
        private set

    override fun getOriginItemCount() = readingContents?.size ?: 0

    override fun getCreateView(parent: ViewGroup): View {
        return ItemReadingContentsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }

    override fun isMore(): Boolean {
        return hasNext
    }

    override fun onBindHolder(holder: BindingViewHolder<ItemReadingContentsBinding>, position: Int) {
        val binding = holder.binding
        bindUI(binding, position)
    }

    private fun bindUI(binding: ItemReadingContentsBinding?, position: Int) {
        // The click listener below captures this item at bind time instead of looking it up when
        // tapped.
        val item = readingContents?.get(position)
        binding?.run {
            tvTitle.text = item?.title
            tvAuthor.text = item?.author

            // Types 1, 2 and 3 map to the ebook, book and audio book labels; any other value or a
            // null item gives an empty label.
            val contentTypeStr = when (item?.content_type){
                1 -> context.getString(R.string.content_type_ebook)
                2 -> context.getString(R.string.content_type_book)
                3 -> context.getString(R.string.content_type_audio_book)
                else -> ""
            }
            tvContentType.text = contentTypeStr
            tvReadingTitme.text = item?.readingTime
            ivThumbnail.setContents(ContentData().apply {
                // Missing image sizes fall back to 0, while the URL may stay null.
                cover_image_info = ImageInfo(height = item?.original_image_height ?: 0, width = item?.original_image_width ?: 0, url = item?.image_url)
            })

            cardViewRoot.setOnClickListener {
                item?.let {
                    onPrivaDex(it)
                }
            }

            // For MONTH the nested read_month_days lists are flattened into one list, and the
            // first number is how many nested lists there were: 5 inner lists give one list of
            // their combined values and 5. The other number pairs are 1 and 7 for WEEK, 2 and 6
            // for YEAR, and 2 and 5 for CUMULATIVE.
            calendar.setCalendarData(periodType,
                when (periodType){
                    PeriodType.WEEK -> item?.read_week_days
                    PeriodType.MONTH -> item?.read_month_days?.flatten()
                    PeriodType.YEAR -> item?.read_months
                    PeriodType.CUMULATIVE -> item?.read_years
                },
                when (periodType){
                    PeriodType.WEEK -> 1
                    PeriodType.MONTH -> item?.read_month_days?.size ?: 0
                    PeriodType.YEAR -> 2
                    PeriodType.CUMULATIVE -> 2
                },
                when (periodType){
                    PeriodType.WEEK -> 7
                    PeriodType.MONTH -> 7
                    PeriodType.YEAR -> 6
                    PeriodType.CUMULATIVE -> 5
                }
            )

            setupLayout(binding, position)

            // This runs after the texts above are set, because the spoken label is built from the
            // current text of four views.
            AccessibilityHelper.initAccessibilityTypeButton(cardViewRoot, "${tvContentType.text}, ${tvTitle.text}, ${tvReadingTimeLabel.text}, ${tvReadingTitme.text}")
        }
    }

    /**
     * 레이아웃 설정
     * @param binding 셋팅할 뷰 바인딩
     * @param position 아이템 포지션
     */
    private fun setupLayout(binding: ItemReadingContentsBinding?, position: Int) {
        // On tablets, even positions get a 20dp start and 4dp end margin and odd positions get 4dp
        // start and 20dp end. On phones both margins are 20dp. Assigning layoutParams back applies
        // the change.
        binding?.cardView?.let { root ->
            val layoutParams = (root.layoutParams as ConstraintLayout.LayoutParams)
            // 태블릿의 경우 양쪽 칼럼(좌,우)으로 표시
            layoutParams.marginStart = if (Common.isTablet(context)){
                // 짝수는 좌 열 / 홀수는 우 열
                when (position % 2 == 0){
                    true -> DPIUtil.shared.dp2px(20f).toInt()
                    false -> DPIUtil.shared.dp2px(4f).toInt()
                }
            }else DPIUtil.shared.dp2px(20f).toInt()
            layoutParams.marginEnd = if (Common.isTablet(context)){
                // 짝수는 좌 열(마진 적용해줌) / 홀수는 우 열
                when (position % 2 == 0){
                    true -> DPIUtil.shared.dp2px(4f).toInt()
                    false -> DPIUtil.shared.dp2px(20f).toInt()
                }
            }else DPIUtil.shared.dp2px(20f).toInt()
            root.layoutParams = layoutParams
        }
    }

    /**
     * 아이템 삭제
     */
    fun removeAll() {
        // The removal is announced before the elements go; hasNext keeps its value.
        val originSize = readingContents?.size ?: 0
        notifyItemRangeRemoved(0, originSize)
        readingContents?.removeAll(readingContents ?: return)
        page = 0
    }

    /**
     * 더보기 요청
     * @param position 아이템 포지션
     */
    override fun sendMoreRequest(position: Int) {
        // The position is ignored; only the stored page is sent.
        more(page)
    }

    /**
     * 컨텐츠 설정
     */
    fun setContentItems(newItems: ReadingStatusContentsResponse) {
        // If the response has no items, the method returns after clearing, leaving the list empty,
        // page at 0 and hasNext unchanged. Otherwise a null has_next becomes false, and waiting is
        // switched off before insertions are announced.
        removeAll()
        readingContents?.addAll(newItems.items ?: return)
        hasNext = newItems.has_next ?: false
        page = 2
        setWaiting(false)
        settingProgressBarVisible()
        readingContents?.let {
            for (i in it.indices) notifyItemInserted(i)
        }
    }

    /**
     * 컨텐츠 갱신
     */
    fun updateContentItems(newItems: ReadingStatusContentsResponse?) {
        // A null response or item list returns before any state changes. Only the appended items
        // are announced, offset by the old size: 20 existing and 10 new items give insertions at
        // 20 through 29.
        val prevDate = readingContents?.size ?: 0
        readingContents?.addAll(newItems?.items ?: return)
        hasNext = newItems?.has_next ?: false
        setWaiting(false)
        settingProgressBarVisible()
        readingContents?.drop(prevDate)?.let {
            for (i in it.indices) { notifyItemInserted(i + prevDate) }
        }
        // The first update after setContentItems raises page from 2 to 3.
        page++
    }
}

/* The adapter ends its waiting state through the setter name of WelaaaRecyclerViewAdapter's
 * isWaiting, which Kotlin reaches only by the property's name. */
private fun WelaaaRecyclerViewAdapter<*>.setWaiting(value: Boolean) { isWaiting = value }
