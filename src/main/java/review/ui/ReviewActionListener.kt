package review.ui

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

/**
 * What a review list's rows report to the screen showing them, by adapter position. Both review
 * screens handle the actions every row offers; the others are handled by the screen whose rows
 * offer them and do nothing elsewhere.
 */
interface ReviewActionListener {
    fun onReviewHide(position: Int, review: ReviewListType.Review)
    fun onReviewSelect(position: Int, review: ReviewListType.Review)
    fun onReviewLike(position: Int, review: ReviewListType.Review)
    fun onReviewUnlike(position: Int, review: ReviewListType.Review)
    fun onReviewSpoiler(position: Int, review: ReviewListType.Review)
    fun onReviewRemoved(position: Int)
    fun onReviewDelete(position: Int, review: ReviewListType.Review) {}
    fun onReviewLikeCancel(position: Int, review: ReviewListType.Review) {}
    fun onReviewDisLike(position: Int, review: ReviewListType.Review) {}
    fun onReviewReport(position: Int, review: ReviewListType.Review) {}
}
