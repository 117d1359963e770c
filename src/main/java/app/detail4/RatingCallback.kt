/*
 * Copies a successful ReviewRatingInfo into ReviewDetailViewModel.ratingState; any other payload
 * leaves the state as it is, and onFailure always returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class RatingCallback(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {
    override fun onFailure(responseCode: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        val response = responseData as? ReviewRatingInfo
        response?.let {
            viewModel.ratingState.value = response
        }
    }

}
