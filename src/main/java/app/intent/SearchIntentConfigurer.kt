package app.intent

import android.content.Intent
import kr.co.quasanex.youngkangapp.common.Common

/**
 * Fills the intent that opens the content search on a tablet (EpubTabletDialogActivity), picked
 * by kind. Kind 5 asks for the search tab with [query] as its keyword.
 */
class SearchIntentConfigurer(private val query: String, private val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (kind) {
            5 -> {
                intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Search)
                intent.putExtra("key_search_keyword", query)
            }
        }
    }
}
