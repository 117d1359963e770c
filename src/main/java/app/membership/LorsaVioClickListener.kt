/*
 * Handles taps on the membership fragment's views, with the action chosen by kind. Kind 0 opens
 * the B2B course page in the in-app browser, kind 1 routes the coupon tap by login type and
 * membership state, and every other kind hides the account-use layout and stores that it was
 * closed. Each kind logs a tracking event, except kind 0 and kind 1 for the four external login
 * types.
 */
package app.membership

import app.action.NoOpAction
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import android.view.Gravity
import android.view.View
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class LorsaVioClickListener(
    private val fragment: LorsaVioFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // URL and title are each URL-encoded in UTF-8 and joined as "title/url"; encoding
                // turns any "/" inside them into "%2F", so the joining slash is the only literal
                // one.
                val encodedUrl = URLEncoder.encode(
                    Common.WEB_URL + "my/account/b2b-course",
                    StandardCharsets.UTF_8.toString()
                )
                val encodedTitle = URLEncoder.encode(
                    fragment.getString(2131886121),
                    StandardCharsets.UTF_8.toString()
                )
                val url = "$encodedTitle/$encodedUrl"
                // Without a base activity the tap does nothing.
                val activity = fragment.baseActivity ?: return
                FragmentStackActivity.openDeepLink(activity, "in_browser", url)
            }
            1 -> {
                // These four login types go through the external-permission check for coupons
                // instead of the coupon page, and no coupon tracking event is logged for them.
                if (Pref.lastSocialType == "external" ||
                    Pref.lastSocialType == "cylearn" ||
                    Pref.lastSocialType == "aiep" ||
                    Pref.lastSocialType == "tagme"
                ) {
                    CommonLogic.loadExternalPermission(
                        fragment.activity,
                        Common.ExternalFunctionType.COUPON.getName()
                    )
                } else {
                    // Non-members get the coupon web page in an outside browser; members get a
                    // message dialog instead.
                    if (!Common.isMembership) {
                        val url = Common.WEB_URL + "my/account/coupon?is-app=1"
                        fragment.baseActivity?.let { act ->
                            FragmentStackActivity.openDeepLink(act, "out_browser", url)
                        }
                    } else {
                        val d = CommonDialog(fragment.baseActivity)
                        d.showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY,
                            fragment.getString(2131886400),
                            fragment.getString(2131886374),
                            fragment.getString(2131886888),
                            NoOpAction(23))
                        d.showDialog(true)
                    }
                    // The coupon event is logged for both members and non-members.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Lorsavio_coupon_click", emptyMap()
                    )
                }
            }
            else -> {
                TrackingLogic.logAnalyticsLogEvent(
                    "Lorsavio_myaccount_verification_close_click", emptyMap()
                )
                // Hiding the layout affects only this view, while the preference flag keeps the
                // close recorded after it.
                fragment.binding!!.layoutUseAccount.visibility = View.GONE
                Pref.isCloseMultiAccount = true
            }
        }
    }
}
