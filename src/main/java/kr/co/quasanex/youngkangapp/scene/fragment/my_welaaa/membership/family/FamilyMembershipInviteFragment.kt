/*
 * Lets a member send a family membership invitation by email, KakaoTalk or SMS. Each button calls
 * sendRequest with its channel. sendRequest asks APIInvite for the invitation text and link. On
 * success it hands them to the matching share path: a send intent, an SMS intent, or a Kakao feed
 * template. The done screen is then pushed half a second later.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.membership.family

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

import app.databinding.ThreeButtonBinding2 as FragmentFamilyMembershipInviteBinding

import com.kakao.sdk.share.ShareClient

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIInvite
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

import kr.co.quasanex.youngkangapp.R
class FamilyMembershipInviteFragment : WelaaaBaseFragment() {

    /**
     * Set in onCreateView and read by initUI, so inflation must come first.
     */
    private lateinit var binding: FragmentFamilyMembershipInviteBinding

    override fun setContent() {
        (requireActivity() as WelaaaBaseActivity).removeBackTargetType(FamilyMembershipStartFragment::class.java)
        initUI()
    }

    private fun initUI() {

        binding.firstButton.setOnClickListener { sendRequest(type = Common.InviteType.email) }
        binding.secondButton.setOnClickListener { sendRequest(type = Common.InviteType.kakao) }
        binding.thirdButton.setOnClickListener { sendRequest(type = Common.InviteType.sms) }
    }

    /**
     * The analytics event at the end is logged on every tap, whether the request later succeeds or
     * fails.
     */
    private fun sendRequest(type: Common.InviteType) {
        APIInvite.Request().send(this, object : APIClient.Result<APIInvite.InviteData> {
            override fun onSuccess(code: Int, result: APIInvite.InviteData?) {
                // A null result skips every share path and the done screen, so nothing visible
                // happens.
                result?.let { result ->
                    when (type) {
                        Common.InviteType.email -> {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "plain/text"
                            intent.putExtra(Intent.EXTRA_SUBJECT, result.message_title)
                            intent.putExtra(Intent.EXTRA_TEXT, result.message_body)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        Common.InviteType.sms -> {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // Title and body are joined with a blank line, e.g. title T and body B
                            // become T, two line breaks, then B.
                            intent.putExtra("sms_body", result.message_title + "\n\n" + result.message_body)
                            intent.type = "vnd.android-dir/mms-sms"
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent)
                        }

                        Common.InviteType.kakao -> {
                            if (!ShareClient.instance.isKakaoTalkSharingAvailable(requireContext())) {
                                WelaaaSnackBar.make(R.string.kakaoLinkUnavailable).show()
                                // This leaves onSuccess entirely, so when sharing is unavailable
                                // only the snackbar shows and the delayed push to the done screen
                                // is skipped too.
                                return
                            }

                            // A missing Kakao title or image URL falls back to an empty string,
                            // the long link fills both URLs of each Link, and the image size is
                            // fixed at 1200 by 630.
                            val feedTemplate = FeedTemplate(
                                    content = Content(
                                            title = result.message_title_kakao ?: "",
                                            imageUrl = result.image_url ?: "",
                                            description = result.message_body_kakao,
                                            link = Link(result.long_link, result.long_link),
                                            imageWidth = 1200,
                                            imageHeight = 630
                                    ),
                                    buttons = listOf(
                                            Button(requireContext().getString(R.string.kakaoLinkButton), Link(result.long_link, result.long_link))
                                    )
                            )
                            // Only a non-null result with no error starts the share intent; an
                            // error is dropped without a message, though the done screen is still
                            // pushed.
                            ShareClient.instance.shareDefault(requireContext(), feedTemplate) { linkResult, error ->
                                if (error == null && linkResult != null) {
                                    startActivity(linkResult.intent)
                                }
                            }
                        }
                    }

                    // Scheduled right after the chosen channel is dispatched, without waiting for
                    // the user to finish sending, so the done screen appears 500 ms later on every
                    // path that reaches here.
                    WelaaaScope.onMainDelay(500) {
                        pushFragment(FamilyMembershipInviteDoneFragment())
                    }
                }
            }

            // Failure gets no handling here: no snackbar and no navigation.
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })

        TrackingLogic.logAnalyticsLogEvent("Family_invitation_click", emptyMap()) // 가족멤버십_초대 버튼 클릭 트래킹 --
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFamilyMembershipInviteBinding.inflate(inflater, container, false)
        setContentView(inflater, binding.root)

        return binding.root
    }
}
