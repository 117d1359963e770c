package app.player.mini

import android.widget.ListView
import com.braze.events.FeedUpdatedEvent
import com.braze.ui.BrazeFeedFragment

/**
 * The library kind of EpubContentsUpdater (Braze's news-feed fragment applying a feed update to
 * its list), moved out unchanged.
 */
class EpubContentsUpdaterLibraryKinds(
    val view: Any,
    val data: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val fragment = view as BrazeFeedFragment
                val event = data as FeedUpdatedEvent
                BrazeFeedFragment.R(extra as ListView, event, fragment)
            }
        }
    }
}
