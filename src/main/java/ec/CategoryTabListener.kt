/*
 * Handles category tab changes in ThemeListFragment: selecting a tab bolds its text and sends a
 * theme request for its category through the fragment's view model, and unselecting a tab restores
 * the regular font.
 */
package ec

import android.widget.TextView
import bd.ThemeResponseCallback
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import kr.co.quasanex.youngkangapp.common.Common.FindCategoryTab
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme

internal class CategoryTabListener(private val fragment: ThemeListFragment) : OnTabSelectedListener {
    override fun onTabSelected(tab: Tab?) {
        (tab?.customView as? TextView)?.let { textView ->
            fragment.setTabTextStyle(textView, true)
        }

        // A tab without a FindCategoryTab tag falls back to ALL, so a request is still sent.
        val category = (tab?.tag as? FindCategoryTab) ?: FindCategoryTab.ALL
        val vm = fragment.viewModel
        val type = category.mainTabType

        // Unlike the fragment's initial request, a tab switch shows the loading indicator.
        APIMainTheme.Request().apply {
            this.type = type
        }.send(
            vm, ThemeResponseCallback(vm), showLoading = true
        )
    }

    override fun onTabUnselected(tab: Tab?) {
        (tab?.customView as? TextView)?.let { textView ->
            fragment.setTabTextStyle(textView, false)
        }
    }

    override fun onTabReselected(tab: Tab?) {
    }
}
