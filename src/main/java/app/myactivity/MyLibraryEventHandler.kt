/*
 * Receives callbacks for the library screen. According to kind, it casts the payload to one of
 * these: a filter-index list, a page of activity items, a filter list, a download list, a sort
 * option, a fragment or a Boolean. The handlers move data into the fragment's view model and into
 * whichever of its adapters matches entryPoint, then set the visibility of listView, bottomLayout
 * and topLayout from the result. Several branches switch edit mode off through both
 * viewModel.updateEditMode and the fragment's updateEditMode, so the two stay in step. A payload
 * of the wrong type for its kind throws at the cast.
 */
package app.myactivity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class MyLibraryEventHandler(val fragment: MyLibraryFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // Each entry is an index into Common.ContentTypeFilter.values(); an index
                    // outside that range throws.
                    val contentTypeList = p1 as ArrayList<Int>
                    // An empty list only scrolls back to the top and leaves the filters and data
                    // as they were; the analytics event below is still logged.
                    if (contentTypeList.isEmpty()) {
                        binding!!.listView.smoothScrollToPosition(0)
                    } else {
                        // The selected filter set is replaced, not extended, and then page 1 is
                        // reloaded with it.
                        viewModel.selectedContentType.value?.clear()
                        val types = Common.ContentTypeFilter.values()
                        contentTypeList.forEach { idx ->
                            viewModel.selectedContentType.value?.add(types[idx])
                        }
                        viewModel.dataLoad(1)

                        // The download list is loaded separately through the library view model,
                        // using the expanded indices, and its delete mode is switched off so every
                        // row redraws.
                        if (entryPoint == Common.LorsaVioEntryPointType.DOWNLOAD) {
                            val libraryVm = getLibraryViewModel()
                            val expandedIndices = getLibraryViewModel().expandContentTypeFilters(contentTypeList)
                            libraryVm.downloadContents(requireContext(), expandedIndices)

                            binding!!.listView.scrollToPosition(0)
                            viewModel.updateEditMode(false)
                            updateEditMode(false)
                            editAdapter?.isDeleteMode = false
                            editAdapter?.notifyDataSetChanged()
                        }
                    }
                    // Only the first index names the type, so [2, 4] logs the contents string and
                    // an empty list logs an empty string.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Mylibrary_contents_type_click",
                        mapOf(
                            "open" to entryPoint.getEventName(requireContext()),
                            "type" to when (contentTypeList.firstOrNull()) {
                                0 -> getString(R.string.all)
                                1 -> getString(R.string.medication)
                                2 -> getString(R.string.contents)
                                3 -> getString(R.string.other)
                                4 -> getString(R.string.program)
                                else -> ""
                            }
                        )
                    )
                }
            }

            1 -> {
                with(fragment) {
                    val response = p1 as UserActivityResponse
                    // Visibility is decided by viewModel.isDataEmpty() rather than by this
                    // response.
                    binding!!.bottomLayout.visibility = if (viewModel.isDataEmpty()) View.VISIBLE else View.GONE
                    binding!!.listView.visibility = if (viewModel.isDataEmpty()) View.GONE else View.VISIBLE

                    listAdapter?.let {
                        val page = response.page
                        // currentItems is the list returned by it.items, so the clear and addAll
                        // below act on the list the adapter exposes.
                        val currentItems = it.items

                        // Page 1 starts a fresh list. An empty ActivityItem goes at index 0 ahead
                        // of the fetched items, and edit mode and selection are reset because the
                        // old rows are gone.
                        if (page != null && page == 1) {
                            val newList = arrayListOf<ActivityItem>().apply {
                                add(ActivityItem())
                                addAll(response.items ?: arrayListOf())
                            }
                            response.items = newList

                            it.editMode.value = false
                            it.selectedIds.clear()
                            // Replace old items with new ones
                            currentItems.clear()
                        }

                        it.response = response

                        // Both arms give currentItems.size, which is the index where the new page
                        // begins.
                        val startPosition = if (currentItems.isEmpty()) 0 else currentItems.size

                        currentItems.addAll(response.items ?: emptyList())

                        // Example: page 1 with 5 items leaves 6 rows and inserts positions 0 to 5;
                        // a following page of 4 starts at 6 and inserts 4.
                        it.callDiff(startPosition)
                        it.notifyItemRangeInserted(startPosition, currentItems.size - startPosition)
                    }
                    if (response.page == 1) {
                        binding!!.listView.scrollToPosition(0)
                    }
                    viewModel.updateEditMode(false)
                    updateEditMode(false)
                    // Shown only outside PURCHASE and only when more than one row exists, so a
                    // page 1 holding just the placeholder at index 0 hides it.
                    binding!!.topLayout.visibility =
                        if (viewModel.entryPointType.value != Common.LorsaVioEntryPointType.PURCHASE) {
                            if (listAdapter?.items?.size ?: 0 > 1) View.VISIBLE else View.GONE
                        } else View.GONE
                }
            }

            2 -> {
                val values = p1 as ArrayList<Common.ContentTypeFilter>
                // When the filters include ALL, the content-type adapter is reset to its first
                // entry and redrawn.
                if (values.contains(Common.ContentTypeFilter.ALL)) {
                    fragment.contentAdapter?.selectType(0)
                    fragment.contentAdapter?.notifyDataSetChanged()
                }
            }

            3 -> {
                fragment.updateEditMode(false)
            }

            4 -> with(fragment) {
                val items = p1 as List<DownloadData>
                binding!!.bottomLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                binding!!.listView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                val tmp = arrayListOf<DownloadData>()
                // A blank DownloadData is put first only when no equal item is already in the
                // adapter; with a null adapter the check is not false, so none is added.
                if (editAdapter?.items?.contains(DownloadData()) == false) {
                    tmp.add(DownloadData())
                }
                tmp.addAll(items)
                editAdapter?.apply {
                    downloadList = tmp
                }

                editAdapter?.notifyDataSetChanged()

                // extraValue is a one-time cid: it is cleared before the lookup, so the scroll is
                // tried at most once even when no row matches.
                extraValue?.let { cid ->
                    extraValue = null

                    // Only rows with an empty play_time and that cid qualify; the first match is
                    // scrolled to the top with no offset.
                    val idx = tmp.indexOfFirst { it.play_time.isEmpty() && it.cid == cid }

                    if (idx != -1) {
                        (binding!!.listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(idx, 0)
                    }
                }

                // The top bar depends only on the incoming list, not on the blank row added above.
                binding!!.topLayout.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            }

            5 -> {
                val applySort = p1 as Common.SortOption
                with(fragment) {
                    // The adapter gets the option before the view model, and page 1 is reloaded
                    // afterwards so the new order applies from the first item.
                    listAdapter?.let {
                        it.sortOption.value = applySort
                    }

                    when (entryPoint) {
                        // The cast must match the entry point, e.g. USING and RECENT need a UsingSortType,
                        // otherwise it throws.
                        Common.LorsaVioEntryPointType.USING, Common.LorsaVioEntryPointType.RECENT -> viewModel.usingSortType.value = applySort as Common.UsingSortType
                        Common.LorsaVioEntryPointType.ZZIM -> viewModel.zzimSortType.value = applySort as Common.ZzimSortType
                        Common.LorsaVioEntryPointType.COMPLETED -> viewModel.completedSortType.value = applySort as Common.CompletedSortType
                        else -> {}
                    }

                    viewModel.dataLoad(1)
                    // The logged option is the sort_latest string for UsingSortType.LATEST;
                    // otherwise it is getName with its spaces removed, so "A B" becomes "AB".
                    TrackingLogic.logAnalyticsLogEvent(
                        "Mylibrary_contents_alignment_option_click",
                        mapOf(
                            "open" to entryPoint.getEventName(requireContext()),
                            "option" to if (applySort == Common.UsingSortType.LATEST) getString(R.string.sort_latest) else applySort.getName(
                                requireContext()
                            ).replace(" ", "")
                        )
                    )
                }
            }

            6 -> {
                // The payload fragment is pushed through the host, whose context must be a
                // WelaaaBaseActivity; this local name hides the property, hence this.fragment
                // below.
                val fragment = p1 as Fragment
                (this.fragment.requireContext() as WelaaaBaseActivity).pushFragment(fragment)
            }

            // Kind 7 and every kind not listed pass a Boolean payload straight to updateEditMode.
            7 -> {
                fragment.updateEditMode(p1 as Boolean)
            }

            else -> {
                fragment.updateEditMode(p1 as Boolean)
            }
        }
    }
}
