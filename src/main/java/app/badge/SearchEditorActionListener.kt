/*
 * Handles the keyboard action for two search fields, chosen by type. Type 0 serves the search
 * bottom sheet. On the search action it hides the keyboard and writes back the trimmed text. It
 * starts a new search only if the text has changed and is not blocked. Any other type reads the
 * home tab panel's search input, passes it untrimmed to searchKeyword and consumes every action.
 */
package app.badge

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.databinding.HomeBinding
import app.databinding.SearchBinding
import app.search2.SearchRequest
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class SearchEditorActionListener(
    val fragment: Fragment,
    val binding: ViewDataBinding,
    val type: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val f = fragment as SearchBottomSheet
                val b = binding as SearchBinding
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputValue = v.text.toString().trim()
                    val previousValue = f.viewModel.queryTextView.value.trim()
                    // The cast assumes that the sheet's tagDelegate yields an InputMethodManager,
                    // and it throws otherwise.
                    val imm = f.tagDelegate.value as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    // Rewriting the field drops surrounding whitespace, and the cursor then moves
                    // to the end: " abc " becomes "abc" with the cursor at 3.
                    b.searchInput.setText(Editable.Factory.getInstance().newEditable(inputValue))
                    b.searchInput.setSelection(inputValue.length)
                    // Both sides are trimmed, so a previous query "cat" and an input " cat "
                    // compare equal and nothing is searched again.
                    if (previousValue != inputValue && !f.isSearchBlocked(inputValue)) {
                        // Only the analytics event is skipped in offline mode, and the search
                        // itself still proceeds.
                        if (!AppUtil.isOfflineMode()) {
                            val data = f.getProperties(f.viewModel.content)
                            data["keyword"] = inputValue
                            TrackingLogic.logAnalyticsLogEvent(
                                "Viewer_search_book_search_click",
                                data
                            )
                        }
                        f.viewModel.setSearchResults(null)
                        f.viewModel.setQueryText(inputValue)
                        f.binding?.run {
                            searchInput.clearFocus()
                            imageViewAllDelete.visibility = View.GONE
                        }
                    }
                    // The search action is consumed even when no new search starts, while other
                    // actions return false so the default handling applies.
                    return true
                }
                return false
            }
        }
        val f = fragment as SearchRequest
        val b = binding as HomeBinding
        val query = b.tabPanel.searchInput.text.toString()
        f.searchKeyword(query, null)
        return true
    }
}
