/*
 * Handles a tap on one of two search tabs: index 0 shows pager page 0 and emphasizes the title
 * text, and any other index shows page 1 and emphasizes the subtitle text. Each tap then logs an
 * analytics event for that tab with the query, capped at 50 characters, as its keyword, unless the
 * app is in offline mode. The listener acts on the binding and screen it was given when
 * constructed.
 */
package app.search.web

import android.view.View
import kr.co.quasanex.youngkangapp.R
import app.databinding.PagerBinding3
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.extensions.getColor
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class SearchTabClickListener(
    val binding: PagerBinding3,
    val fragment: SearchScreen,
    val tabIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The nested run calls make the binding the inner receiver and the fragment the outer one,
        // so unqualified names resolve on the binding first and then on the fragment.
        fragment.run {
            this@SearchTabClickListener.binding.run {
                when (tabIndex) {
                    0 -> {
                        subtitleText.setTextColor(getColor(R.color.common_night_wind))
                        titleText.setTextColor(getColor(R.color.common_black))

                        // Passing false switches the page without a smooth-scroll animation.
                        pager.setCurrentItem(0, false)

                        // A long query keeps 50 characters; a 60-character query is logged as
                        // its first 50.
                        val query = if (query.length > 50) {
                            query.slice(0 until 50)
                        } else {
                            query
                        }

                        AppUtil.dateFormatter

                        // logic events start
                        if (AppUtil.isOfflineMode()) {

                        } else {
                            TrackingLogic.logAnalyticsLogEvent("Viewer_search_dictionary_click", TrackingLogic.getContentsProperties(
                                viewModel.session.contents ?: ContentData()
                            ).apply {
                                this["keyword"] = query
                            })
                        }
                        // logic events end
                    }
                    else -> {
                        subtitleText.setTextColor(getColor(R.color.common_black))
                        titleText.setTextColor(getColor(R.color.common_night_wind))

                        pager.setCurrentItem(1, false)

                        // The same 50-character cap as tab 0 applies to the logged keyword.
                        val query = if (query.length > 50) {
                            query.slice(0 until 50)
                        } else {
                            query
                        }

                        AppUtil.dateFormatter

                        if (AppUtil.isOfflineMode()) {

                        } else {
                            TrackingLogic.logAnalyticsLogEvent("Viewer_search_search_click", TrackingLogic.getContentsProperties(
                                viewModel.session.contents ?: ContentData()
                            ).apply {
                                this["keyword"] = query
                            })
                        }
                    }
                }
            }
        }

    }

}
