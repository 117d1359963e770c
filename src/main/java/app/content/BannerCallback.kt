/*
 * Puts a fetched Banner with a non-null id into the home view model's mutableProfile, then
 * immediately sets it back to null, so the holder does not keep the banner afterward.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner

class BannerCallback(private val viewModel: HomeViewModel) : APIClient.Result<Any?> {
    override fun onSuccess(statusCode: Int, result: Any?) {
        val banner = result as Banner?
        if (banner != null && banner.id != null) {
            viewModel.mutableProfile.setValue(banner)
            viewModel.mutableProfile.setValue(null)
        }
    }

    override fun onFailure(statusCode: Int, message: String): Boolean {
        return false
    }
}
