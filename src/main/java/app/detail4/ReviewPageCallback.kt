/*
 * Turns a page of replies into the view model's replyList, marks every item as a Reply and puts
 * the parent review first when one was given.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse

class ReviewPageCallback(private val viewModel: ReviewViewModel, private val parentReview: ReviewListType.Review?) : APIClient.Result<Any?> {

    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val reviewResponse = responseData as? ReviewResponse
        reviewResponse?.let { response ->
            val reviewList = response.items?.map {
                it.copy(type = ReviewListType.ReviewType.Reply)
            }?.toMutableList()
            // When items is null, the parent is not inserted and items stays null; the inserted
            // parent keeps its own type.
            if (reviewList != null && parentReview != null) {
                reviewList.add(0, parentReview)
            }
            viewModel.mutableReplyList.value = response.copy(items = reviewList)
        }
    }
}
