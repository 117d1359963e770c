/*
 * Two-argument callback whose kind picks one of four behaviours and decides how first and second
 * are cast: review select or spoiler, filling a context array, or one of two search category
 * changes.
 */
package app.detail2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import app.databinding.HomeBinding
import app.main.data.SearchViewModel
import app.search2.SearchRequest

// Two-argument callback; kind selects the behaviour and first/second hold the captured values.
class ReviewBinaryAction(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects first to be the ReviewAdapter and second the ReviewViewHolder. A
                // true value reports onReviewSelect and false reports onReviewSpoiler.
                val review = obj as ReviewListType.Review
                val selected = obj2 as Boolean
                val adapter = first as ReviewAdapter
                val holder = second as ReviewViewHolder
                if (selected) {
                    adapter.listener?.onReviewSelect(holder.itemPosition, review)
                } else {
                    adapter.listener?.onReviewSpoiler(holder.itemPosition, review)
                }
            }
            1 -> {
                val element = obj2 as CoroutineContext.Element
                // Each call writes to the next slot and advances the shared counter, so three
                // calls starting at 0 fill slots 0, 1 and 2; the array must be long enough for
                // every call.
                val index = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext?>)[index] = element
            }
            2 -> {
                val category = obj as Category
                val sortType = obj2 as Common.SearchSortType
                val binding = first as HomeBinding
                val currentCode = binding.viewModel?.categoryView?.value?.code
                val request = second as SearchRequest
                // When the chosen category's code equals the one now shown, the current request is
                // updated. Otherwise a new CATEGORY search with the category and sort is pushed. A
                // null shown code only matches a category whose code is null.
                if (currentCode == category.code) {
                    request.applyCategory(category, sortType)
                } else {
                    val newRequest = SearchRequest(Common.SearchEntryPointType.CATEGORY)
                    newRequest.category = category
                    newRequest.sortType = sortType
                    request.pushFragment(newRequest)
                }
            }
            else -> {
                val middleCategory = obj as Category
                val subCategory = obj2 as Category?
                val request = first as SearchRequest
                if (subCategory == null) {
                    request.applyCategory(middleCategory, Common.SearchSortType.DAILY_HOT)
                } else {
                    val viewModel = second as SearchViewModel
                    // With a sub category, the view model is reset to DAILY_HOT with no content
                    // type. Then contentTypeHolder and category are set, in that order.
                    viewModel.sortType.value = Common.SearchSortType.DAILY_HOT
                    viewModel.setContentType(null)
                    val filterAdapter = request.filterAdapter
                    if (filterAdapter != null) {
                        // The filter adapter selects the ordinal of the first content filter, or 0
                        // when there is none, and is redrawn.
                        filterAdapter.selectType(viewModel.contentFiltersView.value?.firstOrNull()?.ordinal ?: 0)
                        filterAdapter.notifyDataSetChanged()
                    }
                    viewModel.contentTypeHolder.value = subCategory
                    viewModel.category.value = middleCategory
                }
            }
        }
        return Unit
    }

}
