package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership

import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment

// Result of the identity verification for a family membership.
// On success requests the family membership and drops the verification back target;
// on failure pops the activity's top fragment.
internal class FamilyMembershipVerificationListener(
    private val fragment: MembershipStatusFragment,
    private val verificationFragment: VerificationWebViewFragment,
) : Delegate.Action1<Boolean> {

    /**
     * Failure pops whatever fragment is on top, or does nothing if getTopFragment returns null.
     */
    override fun run(isSuccess: Boolean) {
        // Only failure pops here; success keeps the fragment stack and just drops the back target
        // later.
        if (isSuccess) {
            fragment.sendFamilyMembershipRequest()

            // Logged as soon as the request is sent, not when it succeeds.
            TrackingLogic.logAnalyticsLogEvent("Identification_family_complete", emptyMap())

            // 성공시 Failure 시점에 pop되지 않도록 타겟 설정제거
            WelaaaScope.onMainDelay(500) {
                (verificationFragment.requireActivity() as WelaaaBaseActivity).removeBackTargetType(VerificationWebViewFragment::class.java)
            }
        } else {
            (verificationFragment.requireActivity() as WelaaaBaseActivity).getTopFragment()?.popFragment()
        }
    }
}
