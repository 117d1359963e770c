/*
 * Applies a result to the profile tab fragment, chosen by the action code. Code 0 takes a page of
 * user activity and either shows a hidden or empty message or merges the page into the adapter.
 * Any other code reloads from page 1. On page 1 the adapter list is cleared and a blank item goes
 * in front, so the adapter's header row lines up with index 0.
 */
package app.dispatch3

import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class ActivityResponseHandler(private val fragment: ProfileTabFragment, private val action: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when(action) {
            0 -> {
                val response = arg as UserActivityResponse

                // The hidden check runs first, so a hidden activity list shows its message even
                // when the page has items.
                when {
                    fragment.viewModel.isActivityHidden() -> {
                        fragment.binding.apply {
                            listContainer.visibility = View.VISIBLE
                            titleText.text = fragment.getString(R.string.error_hide_items)
                        }
                    }
                    response.items.isNullOrEmpty() -> {
                        val sharedUserId = Pref.welaaaUserId.toInt()
                        // The own-activity message and footer appear only when the viewed profile
                        // belongs to the signed-in user; others just see the container.
                        if (sharedUserId == fragment.userId) {
                            fragment.binding.apply {
                                titleText.text = fragment.getString(R.string.error_my_active)
                                footerText.visibility = View.VISIBLE
                            }
                        }

                        fragment.binding.listContainer.visibility = View.VISIBLE
                    }
                    fragment.adapter != null -> {
                        val adapter = fragment.adapter!!
                        val page = response.page
                        var beforeSize = 0

                        // This is the same list object as adapter.items, not a copy, so on page 1
                        // its size is read after the clear.
                        val unsafeItems = adapter.items
                        if (page == 1) {
                            // The first page gets a header row in front of the items
                            val header1 = ActivityItem()
                            val headerList = arrayListOf(header1)
                            headerList.addAll(response.items ?: ArrayList())
                            response.items = headerList
                            adapter.items.also { _it ->
                                _it.clear()
                                adapter.notifyDataSetChanged()
                            }
                        }
                        adapter.response = response

                        if (unsafeItems.isNotEmpty()) {
                            beforeSize = unsafeItems.size
                        }

                        adapter.items.addAll(response.items ?: emptyList())

                        adapter.callDiff(beforeSize)

                        // For example, page 1 with 20 items becomes 21 rows with beforeSize 0; a
                        // following page of 20 gives beforeSize 21 and inserts 20 rows starting at
                        // 21.
                        adapter.notifyItemRangeInserted(beforeSize, adapter.items.size - beforeSize)
                    }
                }
                val page = response.page
                if (page != null && page == 1) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
            }
            else -> {
                val type = arg as Common.OrderType
                // Any order change restarts the list from page 1, which the code 0 path then
                // resets.
                fragment.viewModel.requestActivities(1)
            }
        }
    }
}
