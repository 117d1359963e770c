/*
 * Delivers review detail data to ReviewDetailViewModel.detailState and deals with one failure code
 * itself.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class DetailCallback(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {

    override fun onFailure(responseCode: Int, message: String): Boolean {
        // A 404 shows the review error snackbar and returns true; every other failure code returns
        // false.
        if (responseCode == 404) {
            WelaaaSnackBar.make(R.string.toast_content_review_error).show()
            return true
        }
        return false
    }

    override fun onSuccess(responseCode: Int, responseData: Any?) {
        // Payloads of any other type leave detailState unchanged.
        val detailResp = responseData as? APIDetailContent.DetailData
        detailResp?.let {
            viewModel.detailState.value = detailResp
        }
    }

}
