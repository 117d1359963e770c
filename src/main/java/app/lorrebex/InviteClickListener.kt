package app.lorrebex

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common

/**
 * One listener per channel button of InviteFragment: channel 0 invites by KakaoTalk, 1 by SMS and
 * any other value by e-mail.
 */
internal class InviteClickListener(
    private val fragment: InviteFragment,
    private val channel: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.sendInvite(
            when (channel) {
                0 -> Common.InviteType.kakao
                1 -> Common.InviteType.sms
                else -> Common.InviteType.email
            }
        )
    }
}
