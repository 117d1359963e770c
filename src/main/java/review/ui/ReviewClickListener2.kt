package review.ui

import android.view.View
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * Click on a reply row of the reply sheet: kind 0 (the row) replies, 1 (own replies' delete text)
 * deletes, 2 and 3 (avatar, name) open the writer's profile.
 */
class ReviewClickListener2(
    private val adapter: ReviewAdapter,
    private val position: Int,
    private val review: ReviewListType.Review,
    private val kind: Int
) : View.OnClickListener {

    constructor(review: ReviewListType.Review, adapter: ReviewAdapter, position: Int) : this(adapter, position, review, 0)

    override fun onClick(v: View) {
        val fragment = adapter.pagingListener ?: return
        when (kind) {
            0 -> fragment.onReplyClick(position, review)
            1 -> fragment.onDeleteClick(position, review)
            else -> fragment.onProfileClick(position, review)
        }
    }
}
