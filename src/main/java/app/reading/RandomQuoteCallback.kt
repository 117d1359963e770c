/*
 * Stores a non-null random quote reply in the ReadingDetailViewModel's randomQuote; a null reply
 * keeps the previous value, and onFailure only returns false.
 */
package app.reading

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.RandomQuoteResponse

class RandomQuoteCallback(
    val viewModel: ReadingDetailViewModel
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as RandomQuoteResponse? ?: return
        viewModel.randomQuote.value = response
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
