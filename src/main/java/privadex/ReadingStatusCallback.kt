/*
 * Binds a ReadingStatusFragment to one handler picked by viewType at construction, and routes one
 * untyped argument through `with(fragment)` so every branch reads and writes the fragment's
 * adapters, viewModel and flags. Type 0 spreads a status response over the header, chart and
 * detail adapters. Type 2 fills or extends the paged record list. Type 1 reloads the status for a
 * non-zero value, type 3 loads a time frame, and any other type opens a tapped content item. The
 * cast on p must match the viewType or it throws, and each branch ends by returning Unit.
 */
package privadex

import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.Common.PeriodType
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadDuration
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsItem
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.TimeFrame

class ReadingStatusCallback(private val fragment: ReadingStatusFragment, private val viewType: Int) :
    (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        with(fragment) {
            when(viewType) {
                0 -> {
                    // A null response skips every update below, including the scroll to the top
                    // and the tracking event.
                    val item = p as ReadingStatusResponse?

                    item?.let {info->

                        headerAdapter.let { sa ->
                            sa.setData(info)
                            // Only the first row is marked changed after setData, so the header
                            // content is expected at position 0.
                            sa.notifyItemRangeChanged(0,1)
                        }


                        info.contents_read_by_duration.let { container ->
                            chartAdapter?.let { da ->
                                val items = when (this.periodType) {
                                    PeriodType.WEEK -> container?.read_days_of_week?.toList()
                                    PeriodType.MONTH -> container?.read_weeks_of_month?.toList()
                                    PeriodType.YEAR -> container?.read_months?.toList()
                                    PeriodType.CUMULATIVE -> container?.read_years?.toList()
                                }
                                val totalCount = container?.total_duration_count
                                val timeFrame = info.current_time_frame


                                with(da) {
                                    // The removal is announced with the old size before the list
                                    // is cleared, so the adapter's count still matches what it is
                                    // told was removed.
                                    notifyItemRangeRemoved(0, durations.size)
                                    durations.clear()
                                    if (!items.isNullOrEmpty()) {
                                        // leading empty entry ahead of the period rows
                                        durations.add(0, ReadDuration())
                                        durations.addAll(items)
                                        // readCount and timeFrame change only when there are rows.
                                        // An empty period keeps their previous values while the
                                        // chart list stays empty.
                                        this.readCount = totalCount
                                        this.timeFrame = timeFrame
                                        durations.indices.forEach {
                                            da.notifyItemInserted(it)
                                        }
                                    }
                                }

                            }
                        }


                        detailAdapter?.let { ha ->

                            val being = info.most_highlighted_content
                            val most = info.most_read_content
                            val life = info.my_life_content
                            val day = info.most_concentrated_day

                            // All four fields are set before the single notifyItemChanged(0), so
                            // the first row is rebound once with the full set.
                            ha.apply {
                                highlightedContent = being
                                longestContent = most
                                lifeBookContent = life
                                concentratedDay = day
                                notifyItemChanged(0)
                            }
                        }


                        // binding must be non-null here or the !! throws, which would also skip
                        // the tracking below.
                        binding!!.recyclerView.smoothScrollToPosition(0)
                        if (trackPending) {
                            // The flag is cleared before logging, so the detail-view event is sent
                            // once per time trackPending is set.
                            trackPending = false

                            TrackingLogic.logAnalyticsLogEvent(
                                "Myreading_playhistory_detail_view",
                                mapOf("type" to periodTitle, "period" to getPeriodLabel(info.current_time_frame)),
                                true
                            )
                        }

                    }
                }
                2 -> {
                    val contents = p as ReadingStatusContentsResponse?
                    val adapter = recordAdapter

                    // page 0 means a fresh load: the list is replaced instead of appended to.
                    // Here contents must not be null, or the !! throws.
                    if (adapter != null && adapter.page == 0) {
                        val response = contents!!
                        adapter.run {
                            notifyItemRangeRemoved(0, items?.size ?: 0)
                            // The list is emptied in place, so the same list object is refilled
                            // below.
                            items?.let { it.removeAll(it) }
                            page = 0
                            // When the response has no items, the method returns at this point,
                            // leaving page at 0 and isWaiting unchanged.
                            items?.addAll(response.items ?: return Unit)
                            this.hasMore = response.has_next ?: false
                            // After a fresh load page jumps from 0 to 2, while each later append
                            // adds one through page++.
                            page = 2
                            isWaiting = false
                            settingProgressBarVisible()

                            items?.indices?.forEach {
                                notifyItemInserted(it)
                            }
                        }
                    } else {
                        adapter?.run {
                            // offset is the size before appending. With 10 rows and 5 new items,
                            // positions 10 to 14 are reported as inserted.
                            val offset = items?.size ?: 0

                            // When the response or its items are null, nothing after this runs and
                            // page is not advanced.
                            items?.addAll(contents?.items ?: return Unit)

                            this.hasMore = contents?.has_next ?: false
                            isWaiting = false
                            settingProgressBarVisible()
                            items?.drop(offset)?.indices?.forEach {
                                notifyItemInserted(offset + it)
                            }
                            // page advances only after a successful append, so a null response
                            // leaves the same page to be requested again.
                            adapter.page++
                        }
                    }
                }
                1 -> {
                    (p as Int).let {
                        // A value of 0 is ignored. Any other value is passed with the time frame
                        // of the last loaded status, which is null if none has loaded yet.
                        if (it != 0) {
                            this.viewModel.loadStatus(periodType, this.viewModel.statusResponse.value?.current_time_frame, it)
                        }
                    }
                }
                3 -> {
                    (p as TimeFrame).let {
                        // The period is loaded first and then logged with its label and the
                        // current period title.
                        loadReadingStatus(it)
                        TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_period_click", mapOf(
                            "type" to periodTitle,
                            "period" to getPeriodLabel(it)
                        ))
                    }
                }
                else -> {
                    // A null p throws on this cast because the target type is non-null.
                    val item = p as ReadingStatusContentsItem

                    // An item without content_id does nothing at all. A missing availability flag
                    // counts as available.
                    item.content_id?.let { cId ->
                        contentClickListener(cId, item.contentType, item.is_available ?: true)

                        TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_contents_click",
                            hashMapOf(
                                "content_id" to (item.content_id ?: 0),
                                "content_code" to (item.content_code ?: ""),
                                "title" to (item.title ?: ""),
                                "category_id_list" to (item.category_codes ?: listOf("")),
                                "con_class" to (item.content_type ?: 0),
                                "author" to (item.author ?: ""),
                                "type" to periodTitle,
                            ))
                    }
                }
            }
            // This return sits inside `with`, so it ends invoke after any branch that did not
            // return early.
            return Unit
        }

    }
}
