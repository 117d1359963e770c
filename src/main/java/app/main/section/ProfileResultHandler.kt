/*
 * Handles the reply to a profile request started from a rolling comment. A 403 or 404 failure
 * shows a confirmation dialog with its own message, and other failure codes show nothing. A
 * non-null Profile opens ProfileFragment with the user id and block flag captured when the request
 * was made.
 */
package app.main.section

import app.profile.ProfileFragment
import java.net.HttpURLConnection
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

internal class ProfileResultHandler(
    private val fragment: RollingCommentSection,
    private val userId: Int?,
    private val blocked: Boolean?
) : APIClient.Result<Any?> {
    /**
     * Returns true for every code, including codes that show no dialog.
     */
    override fun onFailure(code: Int, message: String): Boolean = true.also {
        fragment.run {
            when (code) {
                HttpURLConnection.HTTP_FORBIDDEN -> showConfirmDialog(context.getString(R.string.profile_info_str07))
                HttpURLConnection.HTTP_NOT_FOUND -> showConfirmDialog(context.getString(R.string.rolling_string06))
            }
        }
    }

    override fun onSuccess(code: Int, response: Any?) {
        (response as Profile?)?.let {
            (fragment.baseActivity as WelaaaBaseActivity).pushFragment(ProfileFragment(userId, blocked, null))
        }
    }
}
