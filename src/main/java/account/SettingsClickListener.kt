/*
 * Handles clicks on two kinds of account settings rows, with the behaviour picked by the type
 * fixed at construction. Type 0 opens the identity screen. Accounts whose last social type is
 * "external", "cylearn", "aiep" or "tagme" go to the external permission flow instead, and all
 * others get a verification sheet pushed onto the fragment. Any other type sends the fragment's
 * current user-info request through its view model, except for "aiep" accounts, which again go to
 * the external flow.
 */
package account

import android.view.View
import app.dispatch3.ActionCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import app.webview.VerificationSheet
import app.detail4.UserInfoUpdateCallback

class SettingsClickListener(
    private val fragment: AccountInfoFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // 외부 연동 계정은 외부 계정 정보 화면으로, 그 외는 본인 인증 화면으로
                if (Pref.lastSocialType == "external" ||
                    Pref.lastSocialType == "cylearn" || Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme"
                ) {
                    CommonLogic.loadExternalPermission(
                        fragment.activity,
                        Common.ExternalFunctionType.ACCOUNT_INFO.getName()
                    )
                } else {
                    // The sheet opens the "profile" path with the foreign-verification query
                    // appended. Its close request is routed to an action callback that holds both
                    // the fragment and the sheet itself.
                    fragment.addFragment(VerificationSheet().apply {
                        extraPath = "profile"
                        title = fragment.getString(R.string.profile_my_identity)
                        navigationEnabled = true
                        path = "?" + Common.VERIFICATION_FOREGN_PARAM
                        onCloseRequest = ActionCallback(13, fragment, this) as (Boolean) -> Unit
                    })
                }
            }
            else -> {
                // Only "aiep" is diverted here, while type 0 diverts four social types, so the
                // other linked accounts can still send updates.
                if (Pref.lastSocialType == "aiep") {
                    CommonLogic.loadExternalPermission(
                        fragment.activity,
                        Common.ExternalFunctionType.ACCOUNT_INFO.getName()
                    )
                } else {
                    // 사용자 정보 업데이트 요청
                    val viewModel = fragment.viewModel
                    // The request is built by the fragment at click time, so it reflects whatever
                    // values the screen holds at that moment.
                    val userInfoRequest = fragment.buildUserInfoRequest()
                    val request = APIUpdateUserInfo.Request()
                    request.userInfoRequest = userInfoRequest
                    request.send(viewModel, UserInfoUpdateCallback(viewModel))
                }
            }
        }
    }
}
