/*
 * Loads banners for a main tab and publishes them as LiveData. loadBanners builds an APIMainBanner
 * request carrying the tab type and an aspect-ratio string. It sends the request with this
 * ViewModel as the Requestable owner, so clearing the ViewModel cancels it. A successful response
 * replaces the banner list.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class TotalBannerViewModel : WelaaaBaseViewModel() {
    private val _banners = MutableLiveData<ArrayList<APIMainBanner.BannerData>>()
    val banners: LiveData<ArrayList<APIMainBanner.BannerData>> get() = _banners

    /**
     * RECOMMEND asks for "8:9" banners, and every other tab asks for "4:3".
     */
    private fun getDimension(tabType: Common.MainTabType): String = when (tabType) {
        Common.MainTabType.RECOMMEND -> "8:9"
        else -> "4:3"
    }

    fun loadBanners(tabType: Common.MainTabType) {
        APIMainBanner.Request().apply {
            type = tabType
            dimension = getDimension(tabType)
        }.send(this, object : APIClient.Result<ArrayList<APIMainBanner.BannerData>> {
            override fun onSuccess(code: Int, response: ArrayList<APIMainBanner.BannerData>?) {
                // When the response is null, the function returns before assigning, so observers
                // keep the previous list.
                _banners.value = response ?: return
            }

            override fun onFailure(code: Int, message: String): Boolean {
                // A failure leaves the banner list unchanged.
                return false
            }
        })
    }

}
