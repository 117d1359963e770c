/*
 * Handles link taps in a review's LinkTextView. One pattern is registered, whose text comes from a
 * string resource. Any tapped link hands the review's item to the optional callback.
 */
package app.review.util

import kr.co.quasanex.youngkangapp.common.view.LinkTextView
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview
import kotlin.Function1

class ReviewLinkListener(
    val onLinkClick: Function1<Any?, Any?>?,
    val review: WelaaaReview,
) : LinkTextView.LinkListener {
    /**
     * The URL is not inspected; the callback runs and true is returned for every link.
     */
    override fun checkScheme(url: String): Boolean {
        onLinkClick?.invoke(review.item)
        return true
    }

    override fun getPatternCount(): Int = 1

    /**
     * The pattern text is read from the review's context each time this is called.
     */
    override fun getPatternInfo(index: Int): LinkTextView.HyperlinkPatternInfo =
        LinkTextView.HyperlinkPatternInfo(review.context.getString(2131887514), "")
}
