package app.content

import android.app.Activity
import androidx.lifecycle.MutableLiveData as E_2
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneMembership.Response as ProductEntry2

/**
 * Each mutable field is paired with a read-only reference to the same object for observers.
 */
class HomeViewModel : RequestTrackingViewModel() {

    val mutableProfile = E_2<Banner?>()
    val profile: E_2<Banner?> = mutableProfile

    val mutableMembershipPopup = E_2<MembershipDetailData>()
    val membershipPopup: E_2<MembershipDetailData> = mutableMembershipPopup

    val mutablePasswordChange = E_2<ContentData?>()
    val passwordChange: E_2<ContentData?> = mutablePasswordChange

    val mutableContents = E_2<ArrayList<ContentData>>()
    val contents: E_2<ArrayList<ContentData>> = mutableContents

    val mutableUserInfo = E_2<APIUserInfo.Response>()
    val userInfo: E_2<APIUserInfo.Response> = mutableUserInfo

    val mutableSummary = E_2<ProductEntry2?>()
    val summary: E_2<ProductEntry2?> = mutableSummary

    /**
     * Sends the profile request tracked against this view model; the result needs the activity for
     * the delayed play action it builds.
     */
    fun loadProfile(activity: Activity) {
        APIUserProfile().send(sender = this, callback = ProfileResult(viewModel = this, activity = activity))
    }
}
