/*
 * Shows the wishlist success snackbar on any successful reply, including a null one, since the
 * cast result is not checked. A failure shows nothing.
 */
package app.content

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd

class WishlistAddResult : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val data = result as APILorsaVioZzimAdd.Response?
        WelaaaSnackBar.make(R.string.wishlist_success_message).show()
    }
}
