/*
 * Handles a tap on the category search header. Mode 0 clears the keyword and reopens the search
 * input. Any other mode opens a category detail bottom sheet built from the view model's current
 * category and content type, then logs an analytics event. The view model comes from the binding,
 * so the sheet branch does nothing when the binding has none.
 */
package app.search2

import android.view.View
import app.category.ui2.CategoryDetailSheet
import app.databinding.HomeBinding as SearchResultBinding
import app.detail2.ReviewBinaryAction
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class CategoryHeaderClickListener(val binding: SearchResultBinding, val fragment: SearchRequest, val mode: Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                binding.viewModel?.keyword?.setValue(null)
                fragment.showSearchInput()
            }
            else -> {
                binding.viewModel?.let { viewModel ->
                    val selectedCategoryView = viewModel.categoryView.value
                    // A LARGE category is its own top level, and any other category uses its
                    // parent. For example, a middle category M under L gives top L and middle M.
                    val topCategory =
                        if (selectedCategoryView?.level == "LARGE") selectedCategoryView
                        else viewModel.categoryView.value?.parent
                    // With no top category, such as a non-LARGE category without a parent, no
                    // sheet opens and nothing is logged.
                    topCategory?.let {
                        val middleCategory =
                            if (viewModel.categoryView.value?.level == "LARGE") null
                            else viewModel.categoryView.value
                        val selectedContentType =
                            viewModel.contentTypeHolderView.value
                        val detail = CategoryDetailSheet(
                            topCategory,
                            middleCategory,
                            selectedContentType,
                            ReviewBinaryAction(3, first = fragment, second = viewModel)
                        )
                        detail.show(fragment.requireActivity().supportFragmentManager, "bottomSheetMiddleCategoryFilter")
                        (selectedContentType ?: viewModel.categoryView.value).let { category ->
                            val params = hashMapOf(Pair("category_id", category?.code), Pair("title", category?.title))
                            TrackingLogic.logAnalyticsLogEvent("Category_detail_header_click", params)
                        }
                    }
                }
            }
        }
    }

}
