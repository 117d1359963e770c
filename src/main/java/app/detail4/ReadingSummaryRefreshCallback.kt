/*
 * On success, requests the reading summary for bookId again and hands the reply to
 * ReadingSummaryCallback2, while a failure returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary

class ReadingSummaryRefreshCallback(private val viewModel: ReviewDetailViewModel, private val bookId: Int) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		APIReadingSummary.Request().send(bookId.toLong(), viewModel, ReadingSummaryCallback2(viewModel))
	}

	override fun onFailure(i: Int, message: String): Boolean {
		return false
	}
}
