/*
 * Handles taps on the search header's filter, price and sort controls for a SearchResultAdapter,
 * acting through its host fragment and doing nothing when that is null. Action 0 opens a property
 * sheet, 1 clears properties and reloads, and any other value opens the sort dialog.
 */
package app.contents.ui

import android.view.View
import app.category.ui2.SearchPropertyFragment
import app.category.ui2.SearchSortDialog
import app.lambdas.ItemClickCallback
import kr.co.quasanex.youngkangapp.common.Common

class SearchToolbarClickListener(val owner: SearchResultAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.fragment?.run {
                    // The sheet gets a copy of the current properties, or an empty list when none
                    // are set; its item callback ignores the result.
                    SearchPropertyFragment(
                        viewModel
                            .propertiesView
                            .value
                            ?.toMutableList() as ArrayList<Common.SearchProperty>? ?: arrayListOf(),
                        ItemClickCallback { items ->
                        },
                    ).show(requireActivity().supportFragmentManager, "bottomSheet")
                }
            }
            1 -> {
                owner.fragment?.run {
                    viewModel.run {
                        properties.value?.clear()
                        loadResults()
                    }
                }
            }
            else -> {
                owner.fragment?.run {
                    // With no sort chosen on the adapter, the dialog starts on DAILY_HOT; host is
                    // set to the fragment before showing.
                    SearchSortDialog(
                        selectedSort = owner.sortType ?: Common.SearchSortType.DAILY_HOT,
                        showShortest = viewModel.shouldShowSort(),
                    ).apply { host = this@run }.show(requireActivity().supportFragmentManager, "bottomSheet")
                }
            }
        }
    }
}
