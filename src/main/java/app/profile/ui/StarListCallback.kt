/*
 * Receives view model updates for the star list fragment: kind 0 handles a star page response,
 * either updating the empty state or appending items to the adapter, and any other kind reacts to
 * a sort order change by reloading from page 1. A first page resets the adapter list and prepends
 * a placeholder row for the sort header.
 */
package app.profile.ui

import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType

class StarListCallback(
    private val fragment: StarListFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val starPoint = value as StarResponse
                // On another user's profile only the no-stars message shows, whatever the response
                // holds.
                if (fragment.viewModel.isOtherUser()) {
                    fragment.binding!!.listContainer.visibility = View.VISIBLE
                    fragment.binding!!.titleText.text =
                        fragment.getString(R.string.profile_do_not_have_starpoint)
                } else {
                    var insertPos = 0
                    if (starPoint.items.isNullOrEmpty()) {
                        // An empty result on the viewer's own profile shows the footer link; on
                        // anyone else's it is hidden.
                        val myMemberId = Pref.welaaaUserId.toInt()
                        val ownerMemberId = fragment.memberId
                        if (ownerMemberId != null && myMemberId == ownerMemberId) {
                            fragment.binding!!.titleText.text =
                                fragment.getString(R.string.profile_have_not_starpoint)
                            fragment.binding!!.footerText.visibility = View.VISIBLE
                        } else {
                            fragment.binding!!.titleText.text =
                                fragment.getString(R.string.profile_has_not_yet_starpoint)
                            fragment.binding!!.footerText.visibility = View.GONE
                        }
                        fragment.binding!!.listContainer.visibility = View.VISIBLE
                    } else {
                        // Stops when the adapter has not been created yet.
                        val due = fragment.adapter ?: return Unit
                        val paging = starPoint.paging
                        val current = due.items
                        // The placeholder is put into the response items themselves, so position 0
                        // lines up with the header row.
                        if (paging?.page == 1) {
                            // First page: an empty item at position 0 stands for the sort header
                            val newItems = arrayListOf(StarListType.Star())
                            newItems.addAll(starPoint.items ?: ArrayList())
                            starPoint.items = newItems
                            current.clear()
                            due.notifyDataSetChanged()
                        }
                        due.response = starPoint
                        // Later pages append after existing rows, e.g. 21 rows present gives
                        // insertPos 21, and only the new rows are reported as inserted.
                        if (!current.isEmpty()) {
                            insertPos = current.size
                        }
                        current.addAll(starPoint.items ?: emptyList())
                        due.callDiff(insertPos)
                        due.notifyItemRangeInserted(insertPos, current.size - insertPos)
                    }
                }
                return Unit
            }
            else -> {
                val it = value as Common.OrderType
                // Any order change reloads from page 1, so the first-page branch clears the list.
                fragment.viewModel.loadStars(1)
                return Unit
            }
        }
    }
}
