/*
 * Posts the similar-content recommendation reply into bookmarkLiveData.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsRecommendSimilar

class RecommendSimilarCallback(
    private val viewModel: ContentDetailViewModel,
) : APIClient.Result<Any?> {
    override fun onFailure(status: Int, message: String): Boolean = false

    override fun onSuccess(status: Int, response: Any?) {
        // A null reply keeps the earlier value; a reply of another type throws a
        // ClassCastException.
        val recommend = response as APIContentsRecommendSimilar.RecommendResponse?
        if (recommend != null) {
            viewModel.bookmarkLiveData.value = recommend
        }
    }
}
