package app.main.fragment

import android.view.View

/**
 * The recommended-comment card's click listener; the kind is the view it is set on: 0 the cover
 * opens the content, 1 the comment panel opens the review, 2 the user info card opens the
 * author's profile. The pager delegate hands the fragment its actions as
 * CommentActionLambda 0 (content), 1 (profile) and 2 (review), in that order.
 */
class CommentClickListener(
    private val fragment: CommentRecommendFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.onCoverClick()
            1 -> fragment.onProfileClick()
            else -> fragment.onAdultClick()
        }
    }
}
