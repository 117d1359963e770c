/*
 * Takes an updated review for a fixed position and replaces that row in the fragment's adapter,
 * doing nothing when the adapter is null.
 */
package review.ui

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ReviewUpdateAction(private val fragment: ReviewDetailFragment, val position: Int, val type: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {

        when (type) {
            0 -> (item as ReviewListType.Review).run {
                fragment.adapter?.run {
                    val type = run {
                        val type = ReviewListType.ReviewType.Comment
                        // With type 0 the row becomes a Comment, and is_spoiler stays true only
                        // for another user's spoiler. A spoiler whose user id equals the stored id
                        // becomes false, and a missing user keeps it true.
                        val isSpoiler = when (is_spoiler == true) {
                            true -> {
                                when (user?.let { it.id == Pref.welaaaUserId.toInt() } == true) {
                                    true -> false
                                    else -> true
                                }
                            }
                            else -> false
                        }
                        item.copy(type = type, is_spoiler = isSpoiler)
                    }
                    this.replaceItem(position, type)
                }
            }
            else -> fragment.adapter?.replaceItem(position, item as ReviewListType.Review)
        }
    }

}
