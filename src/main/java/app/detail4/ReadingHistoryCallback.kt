/*
 * Writes an API result into the view model's readingHistory, so a null result clears the value and
 * any other type fails the cast.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse

/**
 * 독서 기록 조회 콜백.
 */
class ReadingHistoryCallback(private val viewModel: ReviewDetailViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(tag: Int, result: Any?) {
        viewModel.readingHistory.value = result as ReadingHistoryResponse?
    }

    /**
     * On failure, readingHistory is left untouched.
     */
    override fun onFailure(tag: Int, message: String): Boolean = false
}
