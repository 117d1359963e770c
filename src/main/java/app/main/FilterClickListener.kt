/*
 * Routes a filter-area click by type. Type 0 calls the host's moreClickListener and logs the
 * filter event with no properties, while any other type calls rankClickListener without logging.
 * Null listeners are skipped.
 */
package app.main

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class FilterClickListener(
        val host: PersonalizeContentsAdapter,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                host.moreClickListener?.invoke()
                TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_filter_click", emptyMap())
            }
            else -> host.rankClickListener?.invoke()
        }
    }
}
