/*
 * Handles an availability result by showing or hiding the fragment's account-use layout and
 * pointing its action button at the kind-2 click listener, which hides that layout again.
 */
package app.membership

import android.view.View
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.AvailableBody

class AvailableResultHandler(
    private val fragment: LorsaVioFragment
) : APIClient.Result<Any?> {

    override fun onSuccess(requestCode: Int, result: Any?) {
        // A null result returns before touching the views; a non-null result of another type
        // throws at this cast.
        val body = result as AvailableBody? ?: return
        val binding = fragment.binding!!
        with(binding) {
            layoutUseAccount.visibility = if (body.available) View.VISIBLE else View.GONE
            actionButton.setOnClickListener(LorsaVioClickListener(fragment, 2))
        }
    }

    override fun onFailure(requestCode: Int, message: String): Boolean {
        return false
    }
}
