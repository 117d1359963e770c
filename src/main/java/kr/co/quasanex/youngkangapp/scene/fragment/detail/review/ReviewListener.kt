/*
 * Holds the callbacks DetailReviewListAdapter raises for row actions. Each one gets the adapter
 * position captured at bind time and the review at that row, while more instead receives the page
 * number to load next.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.review

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

interface ReviewListener {
    fun more(page: Int)

    fun onCommentClick(position: Int, item: ReviewListType.Review)

    fun profile(position: Int, item: ReviewListType.Review)

    fun update(position: Int, item: ReviewListType.Review)

    fun report(position: Int, item: ReviewListType.Review)

    fun delete(position: Int, item: ReviewListType.Review)

    fun deleteClip(position: Int, item: ReviewListType.Review)

    fun like(position: Int, item: ReviewListType.Review)

    fun unlike(position: Int, item: ReviewListType.Review)
}
