/*
 * Tags each bookmark page response with the page number it was requested for, then publishes it to
 * the view model's bookmarksMutable. Observers can then tell which page arrived.
 */
package app.profile3

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class PageCallback(private val page: Int, private val viewModel: ProfileDetailViewModel) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        // A null result is ignored, while a non-null object of another type throws
        // ClassCastException.
        val response = obj as UserActivityResponse? ?: return
        response.page = page
        viewModel.bookmarksMutable.value = response
    }

    /**
     * Failures are not consumed here.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
