package banner

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

/**
 * The banners of one home tab, as the banner list ("view all") shows them.
 */
class BannerViewModel : RequestTrackingViewModel() {
    val bannerList = MutableLiveData<ArrayList<APIMainBanner.BannerData>?>()
}
