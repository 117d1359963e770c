/*
 * Routes a tap on one of seven play-history views to the matching callback on the owning
 * PlayHistoryAdapter, then logs an analytics event. The adapter supplies both the callbacks and
 * the event data. The empty-state banners (indices 0-3) share one event name, and their parameters
 * are the period label plus a banner tag. The content cards (indices 4-6) each log their own
 * event, with parameters built by buildTrackingParams from that card's MostContent.
 */
package app.readinghistory

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

// index 0-3 are the empty-state banners, 4-6 the longest, highlighted and life-book cards
class BannerClickListener(
    val owner: PlayHistoryAdapter,
    val index: Int
) : View.OnClickListener {
    /**
     * The index is fixed when onBindViewHolder creates the listener, so one instance always takes
     * the same branch; index 6, and any value not listed, falls to the else branch.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                owner.onSummaryClick.invoke()
                // The type parameter is the string from getPeriodLabel, so the same banner tap is
                // recorded separately for each period.
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    hashMapOf(
                        Pair(
                            "type",
                            owner.getPeriodLabel()
                        ),
                        Pair("banner", "longread")
                    )
                )
            }

            1 -> {
                owner.onHighlightClick.invoke()
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    hashMapOf(
                        Pair(
                            "type",
                            owner.getPeriodLabel()
                        ),
                        Pair("banner", "highlight")
                    )
                )
            }

            2 -> {
                owner.onStarClick.invoke()
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    hashMapOf(
                        Pair(
                            "type",
                            owner.getPeriodLabel()
                        ),
                        Pair("banner", "star")
                    )
                )
            }

            3 -> {
                // This branch invokes the same summary callback as index 0 and differs only by the
                // banner tag "day" in the logged event.
                owner.onSummaryClick.invoke()
                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    hashMapOf(
                        Pair(
                            "type",
                            owner.getPeriodLabel()
                        ),
                        Pair("banner", "day")
                    )
                )
            }

            4 -> {
                // When there is no longest content, or its content_id is null, return@let leaves
                // the lambda before both the callback and the log, so neither fires.
                owner.longestContent?.let { content ->
                    val id = content.content_id ?: return@let
                    val type = content.getContentType()
                    // Availability defaults to true when is_available is null.
                    owner.onLongestContentClick.invoke(id, type, owner.longestContent?.is_available ?: true)
                    TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_longread_click", PlayHistoryAdapter.buildTrackingParams(owner, owner.longestContent))
                }
            }

            5 -> {
                owner.onHighlightContentClick.invoke()
                // highlightedContent may be null here, in which case buildTrackingParams fills
                // every key with its default, such as content_id 0.
                TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_highlight_click", PlayHistoryAdapter.buildTrackingParams(owner, owner.highlightedContent))
            }

            else -> {
                owner.onLifeBookContentClick.invoke()
                TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_star_click", PlayHistoryAdapter.buildTrackingParams(owner, owner.lifeBookContent))
            }
        }
    }
}
