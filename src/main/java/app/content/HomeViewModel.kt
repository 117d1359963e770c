/*
 * Holds the home screen's observable state as pairs of properties that point at the same LiveData
 * object. Result handlers write through the mutable name, and screens can read the other.
 * loadProfile sends the profile request with this model as sender and a ProfileResult that writes
 * back into it.
 */
package app.content

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.challenge.Banner
import kr.co.quasanex.youngkangapp.connection.request.APIWelaaaZoneMembership

class HomeViewModel : RequestTrackingViewModel() {

    val mutableProfile = MutableLiveData<Banner?>()
    val profile: MutableLiveData<Banner?> = mutableProfile

    val mutableMembershipPopup = MutableLiveData<MembershipDetailData>()
    val membershipPopup: MutableLiveData<MembershipDetailData> = mutableMembershipPopup

    /**
     * Set to the first startup content item when the profile requires a password change.
     */
    val mutablePasswordChange = MutableLiveData<ContentData?>()
    val passwordChange: MutableLiveData<ContentData?> = mutablePasswordChange

    /**
     * Filled by HomeStartupResult only when no payment popup is due and no deep link is pending.
     */
    val mutableContents = MutableLiveData<ArrayList<ContentData>>()
    val contents: MutableLiveData<ArrayList<ContentData>> = mutableContents

    /**
     * Filled by UserInfoResult, which also copies the reply into Common.userInfo.
     */
    val mutableUserInfo = MutableLiveData<APIUserInfo.Response>()
    val userInfo: MutableLiveData<APIUserInfo.Response> = mutableUserInfo

    val mutableSummary = MutableLiveData<APIWelaaaZoneMembership.Response?>()
    val summary: MutableLiveData<APIWelaaaZoneMembership.Response?> = mutableSummary

    fun loadProfile(activity: Activity) {
        // The activity is passed on so ProfileResult can build its delayed play action.
        APIUserProfile().send(sender = this, callback = ProfileResult(viewModel = this, activity = activity))
    }
}
