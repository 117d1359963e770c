/*
 * Copies a successful reading-summary response into ReviewDetailViewModel.summaryState, while a
 * failure returns false and leaves state untouched.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse

/** API 응답을 [ReviewDetailViewModel.summaryState]로 반영 */
class ReadingSummaryCallback2(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		// A null payload returns early and keeps the previous summary.
		val data = o as ReadingSummaryResponse? ?: return
		viewModel.summaryState.value = data
	}

	override fun onFailure(i: Int, message: String): Boolean {
		return false
	}
}
