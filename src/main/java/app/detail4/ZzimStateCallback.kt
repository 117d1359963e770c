/*
 * Sets the favorite flag from the server's bookmark state for the content.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDetailZzim

class ZzimStateCallback(
    private val viewModel: ContentDetailViewModel,
) : APIClient.Result<Any?> {
    override fun onFailure(status: Int, message: String): Boolean = false

    override fun onSuccess(status: Int, response: Any?) {
        // A null reply sets the flag to null.
        viewModel.mutableFavorite.value = (response as APIDetailZzim.Response?)?.is_zzim
    }
}
