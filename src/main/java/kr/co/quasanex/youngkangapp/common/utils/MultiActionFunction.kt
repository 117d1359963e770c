/*
 * Bundles several unrelated callbacks into one function object. The constructor's kind picks a
 * branch in invoke, and each branch reads flag and payload in its own way: payload is a callback,
 * a PlayerActivity, a footer text or a MembershipHistoryFragment. The value passed to invoke must
 * have the type that the kind expects.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.action.NoOpAction
import app.databinding.ProgressBaseBinding
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import app.membership2.MembershipHistoryFragment
import app.player.startDownload
import app.util.AppUtil

// One callback object whose behaviour is selected by [kind]; [payload] holds the target of each action.
class MultiActionFunction(val flag: Boolean, val kind: Int, val payload: Any) : (Any?) -> Any {

    /**
     * Sets kind to 0, so payload is the no-argument callback passed to
     * CommonLogic.onMembershipCurrent.
     */
    constructor(flag: Boolean, payload: () -> Unit) : this(flag, 0, payload)

    /**
     * Every branch casts value and payload to the types its kind expects, so a mismatch throws
     * ClassCastException. Kind 0 returns whatever CommonLogic.onMembershipCurrent returns, and
     * every other kind returns Unit.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> CommonLogic.onMembershipCurrent(flag, payload as () -> Unit, value as APIMembershipCurrent.MembershipData)
        1 -> {
            // A false value starts nothing. When it is true, startDownload runs for the activity
            // with flag passed through.
            if (value as Boolean) {
                val onlyWifiDownload = Pref.onlyWifiDownload
                if (onlyWifiDownload != Pref.onlyWifiDownload) {
                    startDownload(payload as PlayerActivity, flag)
                } else {
                    startDownload(payload as PlayerActivity, flag)
                }
            }
            Unit
        }
        2 -> {
            val view = value as ProgressBaseBinding
            (payload as String?)?.let {
                if (it.isEmpty().not()) {
                    (AppUtil.dateFormatter).run {
                        // When flag is true, the footer gets color #666666 and the 14 style; when
                        // false, it gets #ffd12f and the 12 style.
                        val intValue = when (flag) {
                            true -> Color.parseColor("#666666")
                            false -> Color.parseColor("#ffd12f")
                        }
                        view.footerView.apply {
                            visibility = View.VISIBLE
                            text = it
                            setTextColor(intValue)
                            setTextAppearance(if (flag) { R.style.FONTSplus_REGULAR_14 } else { R.style.FONTSplus_REGULAR_12_FFD12F })
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            // This branch runs for any kind other than 0, 1 or 2. The cast only checks that value
            // is membership data.
            value as APIMembershipCurrent.MembershipData
            (payload as MembershipHistoryFragment).run fragment@{
                // A fragment with no context changes nothing, so isViewReady keeps its old value.
                if (context != null) {
                    // The popup appears only when flag is true. Its text is formatted with the
                    // next billing date, which is null when Common.membershipInfo or its
                    // membership_info is null.
                    if (flag) {
                        CommonDialog(context as Activity).run {
                            showGravityMessage(Common.Mode.LightMode, Gravity.NO_GRAVITY, this@fragment.getString(2131886431),
                                this@fragment.getString(R.string.popup_content_subscribe_cancel,
                                    Common.membershipInfo?.membership_info?.next_billing_date),
                                this@fragment.getString(2131886888), NoOpAction(29))
                            this.showDialog(true)
                        }
                    }
                    // Set before the refresh, whether or not the dialog was shown.
                    isViewReady = true
                    refreshMembershipViews()
                }
            }
            Unit
        }
    }
}
