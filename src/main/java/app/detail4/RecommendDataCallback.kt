/*
 * Posts recommendation data from the API into the detail view model's errorLiveData.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.scene.viewModel.DetailViewModel
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.RecommendData

class RecommendDataCallback(
    private val viewModel: DetailViewModel,
) : APIClient.Result<Any?> {
    /**
     * On failure nothing changes and false is returned.
     */
    override fun onFailure(status: Int, message: String): Boolean = false

    override fun onSuccess(status: Int, response: Any?) {
        // A null reply keeps the earlier value; a reply of another type throws a
        // ClassCastException.
        val data = response as RecommendData?
        if (data != null) {
            viewModel.errorLiveData.value = data
        }
    }
}
