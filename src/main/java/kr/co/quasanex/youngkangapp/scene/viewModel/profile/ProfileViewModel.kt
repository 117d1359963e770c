/*
 * Loads one user's profile and sends block and report requests for that same user, publishing each
 * result through its own LiveData. Every request method reads the id stored by setUserId, so it
 * has to be set first; while it is still null, the requests send 0 as the id. Only non-null
 * responses are posted, so a failed or empty call leaves the previous value in place.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData


import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileBlock
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileReport
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileReportResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel

class ProfileViewModel : ReviewBaseViewModel() {
    private var userId: Int? = null
    var isOfficial: Boolean? = null
    private val _profileInfo = MutableLiveData<Profile>()
    val profileInfo: LiveData<Profile> = _profileInfo

    private val _bookmark = MutableLiveData<Any>()
    private val bookmark: LiveData<Any> = _bookmark

    private val _orderType = MutableLiveData<Any>()
    private val orderType: LiveData<Any> = _orderType

    private val _profileReport = MutableLiveData<ProfileReportResponse>()
    val profileReport: LiveData<ProfileReportResponse> = _profileReport

    private val _profileBlock = MutableLiveData<ProfileReportResponse>()
    val profileBlock: LiveData<ProfileReportResponse> = _profileBlock

    fun setUserId(userId: Int?) {
        this.userId = userId
    }

    /**
     * The only request here that reports failure back to the caller: the client's failure code
     * goes to onFailure, and false is returned as the callback result.
     */
    fun getProfile(onFailure: (Int) -> Unit) {
        APIProfileInfo.Request().send(
            userId ?: 0,
            this,
            object : APIClient.Result<Profile> {
                override fun onSuccess(code: Int, response: Profile?) {
                    // postValue hands the value to the main thread, so it works even if this
                    // callback runs elsewhere; if several posts land before the main thread runs,
                    // observers see only the last.
                    response?.let { _profileInfo.postValue(it) }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    onFailure.invoke(code)
                    return false
                }
            }
        )
    }

    /**
     * Block and report both return ProfileReportResponse but publish into separate LiveData, so an
     * observer of one never sees the other's result. Failures are dropped without notifying the
     * caller.
     */
    fun profileBlock() {
        APIProfileBlock.Request().send(
            userId ?: 0,
            this,
            object : APIClient.Result<ProfileReportResponse> {
                override fun onSuccess(code: Int, response: ProfileReportResponse?) {
                    response?.let { _profileBlock.postValue(it) }
                }

                override fun onFailure(code: Int, message: String): Boolean = false
            }
        )
    }

    fun profileReport() {
        APIProfileReport.Request().send(
            userId ?: 0,
            this,
            object : APIClient.Result<ProfileReportResponse> {
                override fun onSuccess(code: Int, response: ProfileReportResponse?) {
                    response?.let { _profileReport.postValue(it) }
                }

                override fun onFailure(code: Int, message: String): Boolean = false
            }
        )
    }
}
