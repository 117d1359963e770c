/*
 * Smoothly scrolls the given list back to its first item when the already selected tab is tapped
 * again, and does nothing on other tab changes.
 */
package kr.co.quasanex.youngkangapp.common.utils

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

class OnTabReSelectedListener(val recyclerView: RecyclerView): TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }


}
