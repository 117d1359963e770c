package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse

/**
 * State of another user's profile screen (ProfileFragment): the user shown, the loaded profile and
 * the answers to a report or block request.
 */
class ProfileViewModel : RequestTrackingViewModel() {
    var userId: Int? = null
    var isOfficial: Boolean? = null

    /** Written by ProfileInfoCallback when the profile request answers. */
    val profileData = MutableLiveData<Profile>()
    val profile: MutableLiveData<Profile> get() = profileData

    val reportResult = MutableLiveData<ProfileReportResponse>()
    val blockResult = MutableLiveData<ProfileReportResponse>()
}
