/*
 * Handles a loaded page of reviews for the fragment, with kind choosing the case, and always
 * returns Unit. With kind 0 the argument must be a ReviewResponse; it either shows the empty
 * layout, hands off to the fragment's empty-view update, or appends the page's items to the
 * adapter's reviews list. Any other kind asks the view model to load page 1.
 */
package review

import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewPageHandler(val fragment: ReviewListFragment, private val kind: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0 -> {
                val list = p1 as ReviewResponse
                with(fragment){
                    when {
                        viewModel.isEmpty -> {
                            binding.linearLayoutEmpty.visibility = View.VISIBLE
                            binding.titleText.text = getString(R.string.review_contents_empty)
                        }
                        list.items.isNullOrEmpty() -> updateEmptyView()
                        else -> adapter?.run{
                            // The first page starts with an empty header item
                            if (list.paging?.page == 1) {
                                // Page 1 replaces the list: a blank Review goes at index 0, ahead
                                // of the page items, and the old rows are cleared before the
                                // append below.
                                list.items = ArrayList<ReviewListType.Review>().apply { add(
                                    ReviewListType.Review()
                                );addAll(list.items?: ArrayList()) }
                                reviews.clear()
                                notifyDataSetChanged()
                            }
                            response = list
                            // idx is the old size. For example, 10 existing rows plus 5 new items
                            // insert range 10 to 14; after a page-1 reset idx is 0.
                            val idx = reviews.run{ if(isNotEmpty())size else 0 }
                            reviews.addAll(list.items?: listOf())
                            callDiff(idx)
                            notifyItemRangeInserted(idx, reviews.size - idx)
                        }
                    }
                }

            }
            else -> fragment.viewModel.loadPage(1)
        }
        return Unit
    }

}
