/*
 * Once the preceding request succeeds, fetches the reading summary for bookId again, and
 * ReadingSummaryCallback2 writes the reply into summaryState.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.detail.APIReadingSummary

/** 요청 성공 시 읽기 요약 데이터 재조회 */
class ReadingSummaryFetchCallback(private val viewModel: ReviewDetailViewModel, private val bookId: Int) : APIClient.Result<Any?> {
	override fun onSuccess(i: Int, o: Any?) {
		// The response body o is ignored, and bookId is widened from Int to Long for the request.
		APIReadingSummary.Request().send(bookId.toLong(), viewModel, ReadingSummaryCallback2(viewModel))
	}

	override fun onFailure(i: Int, message: String): Boolean {
		return false
	}
}
