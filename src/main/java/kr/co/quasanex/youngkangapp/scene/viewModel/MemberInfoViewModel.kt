/*
 * Holds the member's profile and the email-edit form state, and exchanges user info with the
 * server. checkUpdateUserInfo sends the form with dryRun set and only refreshes the email error
 * list. updateUserInfo sends it for real, and on success copies the nickname and email into Pref
 * and Common. requestUserInfo loads the profile into userInfo. Both update calls share
 * emailMessage: they clear it on success and fill it from the failure body.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.detail4.MemberEmailModel

import com.braze.support.convertStringJsonArrayToList

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo

import org.json.JSONObject

open class MemberInfoViewModel : WelaaaBaseViewModel(), MemberEmailModel {
    val email: MutableLiveData<String?> = MutableLiveData(Common.userInfo?.email)
    /**
     * Server email error messages for the form. An empty list means no error is shown.
     */
    val emailMessage: MutableLiveData<List<String>?>     = MutableLiveData(emptyList())


    private val _userInfo               = MutableLiveData<APIUserInfo.Response>()
    val userInfo: LiveData<APIUserInfo.Response>                = _userInfo

    private val _userInfoUpdate          = MutableLiveData<APIUserInfo.Response>()
    val userInfoUpdate: LiveData<APIUserInfo.Response>           =_userInfoUpdate

    /**
     * Expects a failure body like {"msg":{"email":[...]}}. If "msg" is missing, emailMessage is
     * left as it was. If "msg" exists but "email" does not, the list is left empty.
     */
    private fun formatErrorMessage(message: String) {
        try {
            JSONObject(message).getJSONObject("msg").also {
                emailMessage.value = emptyList()
                emailMessage.value = it.getJSONArray("email").convertStringJsonArrayToList()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * True only when the body has a msg.email array. Both onFailure handlers return this value to
     * APIClient.
     */
    private fun hasEmailErrors(message: String): Boolean = try {
        JSONObject(message).getJSONObject("msg").getJSONArray("email")
        true
    } catch (e: Exception) {
        false
    }

    /**
     * True when the form email differs from the stored one. If both are null, it returns false.
     */
    fun actionButtonCheck(): Boolean = email.value != Common.userInfo?.email

    fun checkUpdateUserInfo(userInfo: APIUpdateUserInfo.UserInfoRequest) {
        APIUpdateUserInfo.Request().also {
            it.userInfoRequest = userInfo
            // Only this request sets dryRun. updateUserInfo leaves it at its default.
            it.dryRun = true
            it.send(this, object : APIClient.Result<APIUserInfo.Response> {
                override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                    emailMessage.value = emptyList()
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    formatErrorMessage(message)
                    return hasEmailErrors(message)
                }
            })
        }
    }

    fun updateUserInfo(userInfo: APIUpdateUserInfo.UserInfoRequest) {
        APIUpdateUserInfo.Request().also {
            it.userInfoRequest = userInfo
            it.send(this, object : APIClient.Result<APIUserInfo.Response> {
                override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                    // A null response changes no state, and the error list is not cleared.
                    response?.also {
                        Pref.welaaaAuth?.profile?.nickname = it.nickname
                        Pref.welaaaAuth?.profile?.email = it.email
                        Common.userInfo = it
                        _userInfoUpdate.value = it
                        emailMessage.value = emptyList()
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    formatErrorMessage(message)
                    return hasEmailErrors(message)
                }
            })
        }
    }

    fun requestUserInfo() {
        APIUserInfo.Request().also {
            it.send(this, object : APIClient.Result<APIUserInfo.Response> {
                override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                    response?.also {
                        Common.userInfo = it
                        _userInfo.value = it
                        Pref.welaaaAuth?.profile?.is_verified = it.is_verified.toBoolean()
                    }
                }

                // A failed load is ignored, so userInfo keeps its last value.
                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
        }
    }

    /** The email the member-info form shows, for the shared form binding. */
    override fun initialEmailData() = email
}
