/*
 * Routes one click to a static handler chosen by compositeAction. Kinds 5 and 8 to 11 each cast
 * lambdaOrNull to the owning view and optionalData to its companion value. They then pass both,
 * with the clicked view, to that view class's c. Any other kind does nothing.
 */
package app.wallpaper

import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ImageOnlyCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import android.view.View

/**
 * The library kinds of MultiActionClickListener (Braze's in-app message and content-card views), moved out.
 */
class MultiActionClickListenerLibraryKinds(
    val compositeAction: Int,
    val lambdaOrNull: Any?,
    val optionalData: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A kind paired with the wrong objects fails with ClassCastException at the cast, before c
        // runs.
        when (compositeAction) {
            5 -> {
                // Kind 5 pairs the full in-app message view with a second View instead of a card
                // model.
                InAppMessageFullView.c(
                    lambdaOrNull as InAppMessageFullView,
                    optionalData as View,
                    v
                )
            }
            8 -> {
                CaptionedImageCardView.c(lambdaOrNull as CaptionedImageCardView, optionalData as CaptionedImageCard, v)
            }
            9 -> {
                ImageOnlyCardView.c(lambdaOrNull as ImageOnlyCardView, optionalData as ImageOnlyCard, v)
            }
            10 -> {
                ShortNewsCardView.c(lambdaOrNull as ShortNewsCardView, optionalData as ShortNewsCard, v)
            }
            11 -> {
                TextAnnouncementCardView.c(lambdaOrNull as TextAnnouncementCardView, optionalData as TextAnnouncementCard, v)
            }
        }
    }
}
