/*
 * Handles a click on a personalised content cell by passing its Contents to the host adapter's
 * itemClickListener and then logging an analytics event built from that content's properties. When
 * no Contents was given, neither the callback nor the event happens.
 */
package app.main

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

class ContentClickListener(
        val host: PersonalizeContentsAdapter,
        val contents: Contents?,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val contents = contents
        when(type) {
            0 -> {
                // The elvis return stops the click here for a null contents, so no event is logged
                // for it.
                host.itemClickListener?.invoke(contents ?: return)
                TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_click", TrackingLogic.getContentsProperties(contents ?: return))
            }
            else -> {
                host.itemClickListener?.invoke(contents ?: return)
                TrackingLogic.logAnalyticsLogEvent("Main_r_popular_gender_age_click", TrackingLogic.getContentsProperties(contents ?: return))
            }
        }
    }
}
