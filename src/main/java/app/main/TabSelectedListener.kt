/*
 * Reacts to tab changes in an activity-tab strip by recoloring each tab's two labels. For a normal
 * selection it also asks the host to show the chosen tab type and logs an analytics event. It
 * reads and writes host state: isRecommendTab lets one selection pass with recoloring only, and
 * isReady decides whether that event is logged. Selected tabs get color_222222 on both labels;
 * unselected ones get color_555555 and color_BBBBBB.
 */
package app.main

import android.view.View
import kr.co.quasanex.youngkangapp.R
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class TabSelectedListener(val host: ActivityTabAdapter) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { seleted_tab ->
            val position = seleted_tab.position
            val tabType = host.getTabTypeAtIndex(position)
            // While isRecommendTab is set, a selection only clears the flag and recolors the
            // labels, so the next selection takes the full path; no handler call, progress bar or
            // log happens here.
            if (host.isRecommendTab) {
                host.isRecommendTab = false
                val binding = host.getTabBinding(position)
                binding?.let { binding_value ->
                    val context = host.context
                    binding_value.secondTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_222222
                        )
                    )
                    binding_value.firstTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_222222
                        )
                    )
                }

            } else {
                // Hands the chosen tab type to the host, then hides the message layout and shows
                // the progress bar.
                host.itemClickHandler?.invoke(tabType)
                host.binding?.apply {
                    constraintLayoutMessage.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
                // The name depends on both the tab type and the main tab; ZZIM on EBOOK, for
                // example, gives Main_e_zzim_tab_click, and a main tab outside the five listed
                // gives an empty name.
                val eventName = when (tabType) {
                    ActivityTabType.COMPLETE -> "Main_r_complete_tab_click"
                    ActivityTabType.RECENTLY_PLAYED -> {
                        when (host.mainTabType) {
                            MainTabType.RECOMMEND -> "Main_r_recently_played_tab_click"
                            MainTabType.EBOOK -> "Main_e_recently_played_tab_click"
                            MainTabType.WEBNOVEL -> "Main_w_recently_played_tab_click"
                            MainTabType.AUDIOBOOK -> "Main_a_recently_played_tab_click"
                            MainTabType.KIDS -> "Main_c_recently_played_tab_click"
                            else -> ""
                        }
                    }
                    ActivityTabType.ZZIM -> {
                        when (host.mainTabType) {
                            MainTabType.RECOMMEND -> "Main_r_zzim_tab_click"
                            MainTabType.EBOOK -> "Main_e_zzim_tab_click"
                            MainTabType.WEBNOVEL -> "Main_w_zzim_tab_click"
                            MainTabType.AUDIOBOOK -> "Main_a_zzim_tab_click"
                            MainTabType.KIDS -> "Main_c_zzim_tab_click"
                            else -> ""
                        }

                    }
                }
                // Logs only if isReady was already true before this selection; because it is set
                // true at the end, a selection made while it is false goes unlogged but lets later
                // ones be logged.
                if (host.isReady && eventName.isNotEmpty()) {
                    TrackingLogic.logAnalyticsLogEvent(
                        eventName,
                        emptyMap()
                    )
                }
                val binding = host.getTabBinding(position)
                binding?.let { binding_value ->
                    val context = host.context
                    binding_value.secondTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_222222
                        )
                    )
                    binding_value.firstTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_222222
                        )
                    )

                }
                host.isReady = true
            }

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // position is null when tab is null; getTabBinding then receives null, and the null check
        // on the binding decides whether anything is recolored.
        val position = tab?.position
        val binding = host.getTabBinding(position)
        binding?.let { binding_value ->
            val context = host.context
            binding_value.secondTextView.setTextColor(ContextCompat.getColor(context, R.color.color_555555))
            binding_value.firstTextView.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
        }

    }

    /**
     * Reselecting the current tab triggers no handler call, recolor or log.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
