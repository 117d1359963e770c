/*
 * Handles the outcome of an action on one review, captured with its list position. Type 1 reloads
 * the review by a Long id, treating a missing spoiler flag as false. Types 0 and 2 store a new
 * like count with liked set to true or false. Any other type takes a replacement review. Each
 * branch other than 1 builds a copy and passes it to the adapter's updateItem at the captured
 * position.
 */
package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewSpoilerCallback(private val fragment: DetailReviewFragment, private val position: Int, private val review : ReviewListType.Review, private val viewType: Int) :
    (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        fragment.apply {
            when (viewType) {
                1 -> {
                    val id = p as Long
                    val isSpoil = review.is_spoiler ?: false
                    reload(position, id, isSpoil)
                }

                0 -> {
                    (p as Int).let {
                        // The copy leaves the captured review untouched, so a later callback on it
                        // still starts from the original values.
                        val tmp = review.copy(like_count = it, is_liked = true)
                        getReviewAdapter()?.updateItem(position, tmp)
                    }
                }

                2 -> {
                    (p as Int).let {
                        val tmp = review.copy(like_count = it, is_liked = false)
                        getReviewAdapter()?.updateItem(position, tmp)
                    }
                }

                else -> {
                    (p as ReviewListType.Review).copy(is_spoiler = review.is_spoiler ?: false).let {
                        // The incoming review keeps the captured review's spoiler flag, with null
                        // read as false, rather than its own.
                        getReviewAdapter()?.updateItem(position, it)
                    }
                }
            }
        }
        return Unit
    }

}
