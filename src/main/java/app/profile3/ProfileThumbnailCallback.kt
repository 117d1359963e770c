/*
 * Publishes an updated Profile to the change screen's view model. It also copies the new thumbnail
 * URL into the shared Common.userInfo, skipping that copy when userInfo is null.
 */
package app.profile3

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.scene.viewModel.profile.ProfileChangeViewModel

class ProfileThumbnailCallback(private val viewModel: ProfileChangeViewModel) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        val profile = obj as Profile? ?: return
        viewModel.profileData.value = profile

        Common.userInfo?.thumbnail_image_url = profile.thumbnail_image_url
    }

    /**
     * Failures are not consumed and leave profileData unchanged.
     */
    override fun onFailure(code: Int, message: String): Boolean = false
}
