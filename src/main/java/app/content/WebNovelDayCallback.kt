/*
 * Stores an APIWebNovelDay response in HomeViewModel2.webNovelDayResponse. A null result is
 * ignored, and on failure the method returns false.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay

internal class WebNovelDayCallback(private val viewModel: HomeViewModel2) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String) = false

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as APIWebNovelDay.Response? ?: return
        viewModel.webNovelDayResponse.setValue(response)
    }
}
