/*
 * Acts as one callback whose job is fixed by the kind chosen at construction. It can open a
 * content item (or a notice dialog when the item is unavailable), bind the reading-detail summary
 * card, fill or extend the paged contents list, or send a request for a contents page. Every
 * branch works on state owned by the fragment: its view binding, periodType, categoryAdapter and
 * the summaryAdapter's items, currentPage and hasMore. The detail and first-page branches
 * dereference the binding with !!, so they need the fragment's view to exist when they run.
 */
package app.privadex

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.dialog.CommonDialog
import app.lorlalia.PrivaDexBottomSheet
import app.util.toCountText
import app.reading.DetailContentsCallback
import kotlin.Function1
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.getColorResource
import kr.co.quasanex.youngkangapp.common.getTitle
import kr.co.quasanex.youngkangapp.common.iconResource
import kr.co.quasanex.youngkangapp.common.imageResource
import kr.co.quasanex.youngkangapp.common.Common.CompareType
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingDetailsContents
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingContent
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingDetailResponse

/**
 * One Function1 whose behaviour is picked by kind: 0 opens a content item, 1 binds the detail
 * summary, 2 appends a contents page, anything else requests a page. params must have the type
 * that branch casts to, or the cast throws.
 */
class PrivaDexCallback(private val fragment: PrivaDexFragment, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(params: Any?): Any {
        // Used only by branch 0: a light-mode dialog with a title, a message and a cancel button
        // whose callback does nothing.
        fun showMinimumDurationDialog() {
            val castedAlert = CommonDialog(fragment.requireActivity())
            castedAlert.showDetailedDialog(
                Common.Mode.LightMode,
                title = fragment.getString(R.string.ECS7048),
                message = fragment.getString(R.string.EBS7036),
                btnCancelTitle = fragment.getString(R.string.BS0004),
                onDialogCallback = {}
            )
            castedAlert.show(true)
        }

        when (kind) {
            0 -> {
                val item = params as ReadingContent
                // 이용할 수 없는 콘텐츠일 경우 안내 팝업 노출
                if (item.is_available == false) {
                    showMinimumDurationDialog()
                    // Returning here skips both the bottom sheet and the analytics event.
                    return Unit
                }

                // Without a content_id nothing opens and no event is logged. The sheet gets the
                // id, the content type and the fragment's viewModelOwner, and is added to the
                // activity's fragment manager under the tag "bottomSheetPrivaDex".
                item.content_id?.let { PrivaDexBottomSheet(it, item.contentType, fragment.viewModelOwner)
                    .show(fragment.requireActivity().supportFragmentManager, "bottomSheetPrivaDex")
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_play_contents_click",
                        fragment.buildContentParams(item)
                    )
                }
            }

            1 -> {
                val item = params as ReadingDetailResponse
                fragment.run {
                    // A null has_used_content is treated the same as false.
                    val used = item.has_used_content == true

                    // When nothing was used, only labelTwo and iconFive are set, so the other card
                    // views keep whatever an earlier bind left in them.
                    if (!used) {
                        binding!!.run{
                            // 누적 타입이 아닐 때만 빈 상태 라벨 노출
                            labelTwo.isVisible = periodType != PeriodType.CUMULATIVE
                            // 앱에 다 읽은 도서가 없을 때 리소스 지정
                            iconFive.setImageResource(CompareType.EMPTY.iconResource)
                        }
                    } else {
                        // 독서 시간(분)에 따라 문구 선택
                        val minutes = item.status_detail?.reading_minutes?.toInt() ?: 0
                        // reading_minutes is converted to Int and null becomes 0. For example, 45
                        // minutes picks EMS7028, while 0 or 75 minutes picks EMS7029.
                        binding!!.labelThree.text = if(minutes in 1..59) {
                            getString(R.string.EMS7028)
                        } else {
                            getString(R.string.EMS7029)
                        }

                        // For the cumulative period the card is handed to bindSummary, and the
                        // compare-type views below are set only for the other periods.
                        if (periodType == PeriodType.CUMULATIVE) { bindSummary(item) } else {
                            val timeCompareType = item.readingTimeCompareType
                            val countCompareType = item.readingCountCompareType

                            // 카드 Title
                            binding!!.titleText.apply {
                                // The title text is still assigned while hidden, so it is ready if
                                // a later bind shows it.
                                isVisible = timeCompareType != CompareType.EMPTY
                                text = timeCompareType.getTitle(requireContext(), periodType)
                            }

                            // 독서량 아이콘
                            binding!!.iconTwo.run {
                                // isInvisible keeps the icon's layout space, so the row does not
                                // shift when the compare type is EMPTY.
                                isInvisible = countCompareType == CompareType.EMPTY
                                setImageResource(countCompareType.imageResource)
                            }
                            // 독서 시간 아이콘
                            binding!!.iconThree.run {
                                isInvisible = timeCompareType == CompareType.EMPTY
                                setImageResource(timeCompareType.imageResource)
                            }
                            // 빈 상태 라벨
                            binding!!.labelTwo.isVisible = timeCompareType == CompareType.EMPTY
                            // 비교 타입 아이콘
                            binding!!.iconFive.setImageResource(timeCompareType.iconResource)
                            // 읽은 수
                            val totalCount = item.status_detail?.reading_count?.toInt() ?: 0
                            // A null reading_count is shown as 0, formatted by toCountText.
                            binding!!.labelFour.text = totalCount.toCountText()
                            // 독서 갯수 비교 텍스트
                            binding!!.subtitleText.run {
                                isVisible = countCompareType != CompareType.EMPTY
                                setTextColor(countCompareType.getColorResource(requireContext()))
                                // Compare types other than INCREASE, DECREASE and EMPTY leave the
                                // text blank. The change value is passed as a format argument and
                                // may be null.
                                text = when(countCompareType) {
                                    CompareType.INCREASE -> getString(R.string.EMS7025, item.status_detail?.readingCountChange)
                                    CompareType.DECREASE -> getString(R.string.EMS7026, item.status_detail?.readingCountChange)
                                    CompareType.EMPTY ->  getString(R.string.EMS7027)
                                    else -> ""
                                }
                            }
                            // 독서 시간
                            binding!!.labelFive.text = item.status_detail?.readingHours

                            // 독서 시간 비교 텍스트
                            binding!!.valueText.run {
                                isVisible = timeCompareType != CompareType.EMPTY
                                setTextColor(timeCompareType.getColorResource(requireContext()))
                                text = when (timeCompareType) {
                                    CompareType.INCREASE -> getString(R.string.EMS7030, item.status_detail?.readingChangeTime)
                                    CompareType.DECREASE -> getString(R.string.EMS7031, item.status_detail?.readingChangeTime)
                                    CompareType.EMPTY -> getString(R.string.EMS7027)
                                    else -> ""
                                }
                            }
                        }
                    }

                    // 선호 카테고리 없을시 레이아웃
                    val dataEmpty = item.status_detail?.reading_categories.isNullOrEmpty()
                    // The empty-category layout and rowOne are complementary, so exactly one of
                    // them is visible after every bind.
                    binding!!.secondCard.isVisible = dataEmpty
                    // 선호 카테고리 있을 시 레이아웃
                    binding!!.rowOne.isGone = dataEmpty

                    // Missing categories give the bar an empty list rather than null.
                    binding!!.proportionBar.setCategories(item.status_detail?.reading_categories ?: listOf())
                    categoryAdapter?.run {
                        val newCategories = item.status_detail?.reading_categories
                        // The removal is announced with the old size before the list is swapped,
                        // then the insertion with the new size. This keeps the adapter's positions
                        // consistent at each step, and a null list counts as size 0. The block is
                        // skipped when categoryAdapter is null.
                        notifyItemRangeRemoved(0, categories?.size ?: 0)
                        categories = newCategories
                        notifyItemRangeInserted(0, newCategories?.size ?: 0)
                    }

                    // Logged on every detail bind, used or not, with the current period label as
                    // "type".
                    TrackingLogic.logAnalyticsLogEvent(
                        "Myreading_detail_view",
                        mapOf(Pair("type", getPeriodLabel())), true)
                }
            }
            2 -> {
                // Cast as nullable: a null response is tolerated only when appending, since the
                // first-page path asserts it.
                val item = params as ReadingDetailContentsResponse?
                fragment.summaryAdapter?.run {
                    // currentPage가 0이면 최초 진입
                    if(currentPage == 0) {
                        // On first entry a null response throws a NullPointerException here.
                        item!!
                        fragment.binding!!.run {
                            // 추천도서 있을 경우에만 추천도서 check
                            rowThree.isVisible = item.recommend_content != null
                            // The recommendation row and the grid are complementary; a
                            // recommendation hides the grid.
                            gridRecycler.isGone = item.recommend_content !=null

                            // 추천 도서 표지와 제목 바인딩
                            iconFour.loadUrl(item.recommend_content?.image_url)
                            labelOne.text = item.recommend_content?.title

                            // 기간에 따른 라벨 변경
                            periodLabel.text = when (fragment.periodType) {
                                PeriodType.WEEK -> fragment.getString(R.string.EBS7053)
                                PeriodType.MONTH -> fragment.getString(R.string.EBS7052)
                                PeriodType.YEAR -> fragment.getString(R.string.EBS7054)
                                PeriodType.CUMULATIVE -> fragment.getString(R.string.EBS7051)
                            }
                            // 이전 데이터 삭제
                            items.run {
                                // The removal is notified before clear() so the adapter still sees
                                // the old size.
                                notifyItemRangeRemoved(0, size)
                                clear()
                                currentPage = 0
                            }
                            // reading_contents가 nullable이라 아래에서 추가
                            item.reading_contents?.let {
                                items.addAll(it)
                                // 마지막페이지 여부 업데이트
                                hasMore = item.has_next ?: false
                                // After the first page, currentPage becomes 2 so the next response
                                // goes through the append branch. If reading_contents is null,
                                // currentPage stays 0 and hasMore is left unchanged.
                                currentPage = 2
                                callDiff(0)
                            }
                        }
                    } else {
                        // The index is taken before appending and passed to callDiff as its
                        // starting position.
                        val startIndex = items.size-1
                        // A null response or null contents leaves items, hasMore and currentPage
                        // untouched.
                        item?.reading_contents?.let {
                            items.addAll(it)
                            hasMore = item.has_next ?: false
                            callDiff(startIndex)
                            // Advances by one for each page that was actually appended.
                            currentPage++
                        }
                    }
                }
            }

            else -> {
                // Page 0 sends nothing. Any other page is requested for the fragment's current
                // periodType, and DetailContentsCallback receives the response through
                // detailViewModel.
                val page = params as Int
                if( page != 0) { val vm = fragment.detailViewModel
                    APIMyReadingDetailsContents.Request()
                        .send(vm, DetailContentsCallback(vm), fragment.periodType, page) }
            }
        }
        return Unit
    }


}
