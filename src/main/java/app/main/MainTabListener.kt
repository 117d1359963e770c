/*
 * Sets the tab's typeface through the header adapter when it is selected or unselected. On
 * selection it also passes the tab's Week tag to the web novel fragment's week view model and logs
 * a day-click event.
 */
package app.main

import com.google.android.material.tabs.TabLayout
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import app.home2.WebNovelTabFragment

class MainTabListener(private val adapter: ContentHeaderAdapter, private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab becomes position -1, which is still passed to setTabTypeface.
        val tabPosition = tab?.position ?: -1;
        adapter.setTabTypeface(tabLayout,tabPosition,true)
        adapter.categoryFilter?.let {
            (tab?.tag as? Common.Week).let { week ->
                (it as WebNovelTabFragment).weekViewModel().selectWeek(week)
            }
        }
        TrackingLogic.logAnalyticsLogEvent("Main_w_day_click", emptyMap())


    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
       tab?.also {
           val tabPosition = tab.position
           adapter.setTabTypeface(tabLayout,tabPosition,false)
       }
    }

}
