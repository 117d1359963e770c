package app.detail4

import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/** Badge list state: the last badge response, and the badge page padded to whole pages. */
class BadgeListViewModel : WelaaaBaseViewModel() {
    val badgeState = MutableLiveData<BadgeResponse>()
    val mutableBadges = MutableLiveData<BadgeResponse>()
}
