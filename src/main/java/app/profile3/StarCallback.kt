/*
 * Publishes a star-list response into the view model's commentsMutable, not starsMutable. A null
 * result is ignored.
 */
package app.profile3

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.StarResponse

class StarCallback(private val viewModel: ProfileDetailViewModel) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        val starResponse = obj as StarResponse? ?: return
        viewModel.commentsMutable.value = starResponse
    }

    /**
     * Failures are not consumed here.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
