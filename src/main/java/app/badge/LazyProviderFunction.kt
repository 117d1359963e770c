package app.badge

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.search.sheet.SearchResultAdapter

class LazyProviderFunction(
    val fragment: SearchBottomSheet,
    val type: Int
) : () -> Any {
    /**
     * Type 0 builds a search result adapter bound to this sheet; any other type returns the input
     * method service.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val adapter = SearchResultAdapter()
                adapter.listener = fragment
                return adapter
            }
        }
        // requireContext throws if the sheet is not attached, so this must not run before attach.
        return fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
