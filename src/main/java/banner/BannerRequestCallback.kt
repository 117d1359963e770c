package banner

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

/**
 * Publishes the banner list the server answers; a failure leaves the list as it was and lets the
 * client show its message.
 */
class BannerRequestCallback(private val viewModel: BannerViewModel) : APIClient.Result<ArrayList<APIMainBanner.BannerData>> {
    override fun onSuccess(code: Int, data: ArrayList<APIMainBanner.BannerData>?) {
        viewModel.bannerList.value = data ?: return
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
