package tasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.badge.SearchBottomSheet
import app.databinding.SearchBinding2

/**
 * Work posted for later on a view or handler; kind selects the body, target and arg are what it
 * works on. Kind 7 opens the keyboard on the search sheet's field, 100 ms after it took focus, so
 * the request runs once the sheet is laid out (an immediate SHOW_IMPLICIT may not open it).
 * Kind 6 hands a reader page's highlights, serialized (EpubHighlightManager.serialize), to its
 * page script, which draws them (HighlightSyncer).
 */
class DeferredTask(val kind: Int, val target: Any?, val arg: Any?, val flag: Boolean) : Runnable {

    override fun run() {
        when (kind) {
            6 -> (target as android.webkit.WebView).loadUrl("javascript:if(typeof ssReader !== \"undefined\"){ssReader.setHighlights('$arg');}")
            7 -> {
                val sheet = target as SearchBottomSheet
                val binding = arg as SearchBinding2
                val imm = sheet.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
