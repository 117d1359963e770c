/*
 * Completes a social login once the server returns auth data. On success it records the social
 * type, logs user info, then runs a chain of callbacks: the terms check, then the membership
 * fetch, then a background look at locally stored clips that decides between the home screen and
 * the migration screen. On failure it opens social sign-up, carrying the same social type and
 * token.
 */
package kr.co.quasanex.youngkangapp.scene

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.main.migration.WelmelixMigrationFragment
import kr.co.quasanex.youngkangapp.scene.fragment.sign.SignUpSocialFragment

class SocialLoginCallback(
    private val socialType: Common.SocialType,
    private val activity: WelaaaBaseActivity,
    private val token: String
) : APIClient.Result<Pref.Auth> {

    override fun onSuccess(code: Int, response: Pref.Auth?) {
        // A successful call without a body stops here, so nothing is stored or navigated.
        response ?: return
        Pref.lastSocialType = socialType.name
        TrackingLogic.logAnalyticsSetUserInfo(response)
        // Each later step runs only inside the callback of the step before it, so the membership
        // fetch follows the terms check and the clip lookup follows the membership fetch.
        CommonLogic.checkTermsAndNavigate(activity, response) {
            CommonLogic.getMembershipCurrentLite(
                PlaybackManager.instance
            ) {
                // The local clip lookup runs on the IO dispatcher in the activity's lifecycle
                // scope, so it is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Only local clips with an empty token are kept; any such clip sends the user
                    // to migration instead of home.
                    val localClips = TotalLocalUseCase.getLocalClipAllList()
                        .filter { clip ->
                            clip.token.isEmpty()
                        }
                    // The main tab becomes EBOOK for ebook members and RECOMMEND otherwise.
                    // Offline data is refreshed only when the activity is a MainActivity.
                    if (localClips.isEmpty()) {
                        // 기본 메인페이지로 이동
                        Pref.currentMainType =
                            if (Common.isEbookMembership) Common.MainTabType.EBOOK.camelCase
                            else Common.MainTabType.RECOMMEND.camelCase

                        (activity as? MainActivity)?.updateOfflineData()
                        // Navigation switches back to the main thread because fragment and
                        // activity changes must run there.
                        withContext(Dispatchers.Main) {
                            CommonLogic.moveHome(activity)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            activity.replaceFragment(WelmelixMigrationFragment())
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        // The sign-up fragment receives the social type and the token from this login attempt.
        activity.pushFragment(SignUpSocialFragment().apply {
            this.socialType = this@SocialLoginCallback.socialType
            accessToken = token
        })
        // Returns true on every failure, after the sign-up screen has been pushed.
        return true
    }
}
