/*
 * InviteResultHandler turns an APIInvite response into a share through the channel chosen in
 * InviteFragment. For kakao it builds a KakaoTalk feed, for sms an SMS intent, and for email a
 * send intent, all from the response's titles, bodies and link. When any of the three branches
 * finishes, it schedules a PaymentSheetCallback for the fragment on the main thread after 500 ms.
 * The early returns skip that callback.
 */
package app.lorrebex

import android.content.Intent
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.share.ShareClient
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIInvite
import app.lambdas.ItemClickCallback
import app.membership2.PaymentSheetCallback

internal class InviteResultHandler(
    private val inviteType: Common.InviteType,
    private val fragment: InviteFragment
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, result: Any?) {
        // A null result returns here, with no share and no delayed callback.
        val data = (result as APIInvite.InviteData?) ?: return

        when (inviteType) {
            Common.InviteType.kakao -> {
                // If KakaoTalk sharing is unavailable, the user gets a snackbar and the delayed
                // callback is not scheduled.
                if (!ShareClient.instance.isKakaoTalkSharingAvailable(fragment.requireContext())) {
                    WelaaaSnackBar.make(R.string.invite_kakao_install).show()
                    return
                }
                // long_link is used as both the web and the mobile-web URL. The last two arguments
                // are the image width and height, 1200 by 630.
                val content = Content(
                    data.message_title_kakao ?: "",
                    data.image_url ?: "",
                    Link(data.long_link, data.long_link),
                    data.message_body_kakao,
                    1200, 630
                )
                // The feed carries a single button, labelled with goto_app, that opens the same
                // long_link.
                val template = FeedTemplate(
                    content,
                    null,
                    listOf(
                        Button(
                            fragment.requireContext().getString(R.string.goto_app),
                            Link(data.long_link, data.long_link)
                        )
                    ),
                    null
                )
                ShareClient.instance.shareDefault(fragment.requireContext(), template, ItemClickCallback(fragment, 15))
            }

            Common.InviteType.sms -> {
                val smsIntent = Intent(Intent.ACTION_VIEW)
                // The title and body are joined with a blank line, so "T" and "B" become "T\n\nB".
                smsIntent.putExtra("sms_body", "${data.message_title}\n\n${data.message_body}")
                smsIntent.type = "vnd.android-dir/mms-sms"
                smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // NEW_TASK is added to both intents before they are started from the fragment.
                fragment.startActivity(smsIntent)
            }

            Common.InviteType.email -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "plain/text"
                // For email, the plain title and body become the subject and the text. The
                // kakao-specific fields are used only in the Kakao branch.
                intent.putExtra(Intent.EXTRA_SUBJECT, data.message_title)
                intent.putExtra(Intent.EXTRA_TEXT, data.message_body)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(intent)
            }
        }

        // The delay only starts after startActivity or shareDefault has returned.
        WelaaaScope.onMainDelay(500L, PaymentSheetCallback(fragment))
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
