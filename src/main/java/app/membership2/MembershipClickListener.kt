/*
 * Click listeners for MembershipHistoryFragment's controls: two toggle the tooltip layout, one
 * confirms subscription cancellation, one shows the refund dialog, and one walks a chain of checks
 * before family sharing. That chain stops at the first match: external login, a plan without
 * family support, the free_wifi family type, an unverified user, and only then the agreement
 * request. The showDetailedDialog extension at the end lets a plain lambda act as the refund
 * dialog's cancel action.
 */
package app.membership2

import android.app.Activity
import android.view.View
import app.dialog.CommonDialog
import app.download.core.ConfirmClickListener
import app.main.ClickCallback
import app.navigation.FragmentStackActivity
import app.webview.VerificationSheet
import app.epub.highlight.AchievedCountBinder
import app.action.NoOpAction
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.connection.request.APIGetLorreBexAgreement
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.LorreBexStatusDict
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData

/**
 * Provides click event handling for different membership section actions.
 */
class MembershipClickListener(
    private val fragment: MembershipHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {

        // Hides the tooltip that TooltipShowClickListener makes visible.
        fragment.binding.linearLayoutTooltip.visibility = View.GONE
    }
}


class MembershipClickListener2(
    private val fragment: MembershipHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no context nothing is shown; the context must be an Activity or the cast throws.
        fragment.context?.let { context ->
            CommonDialog(context as Activity).apply {
                showGravityMessage(
                    mode = Common.Mode.LightMode,
                    title = context.getString(R.string.title_confirm),
                    message = context.getString(R.string.confirm_cancle_subscribe),
                    btnText = context.getString(R.string.btn_confirm),
                    onDialogCallback =ConfirmClickListener(28)
                )
                show(true)
            }
        }
    }
}


class MembershipClickListener3(
    private val fragment: MembershipHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // cylearn is not in this list, unlike the payment listeners, so cylearn users go on to the
        // family checks.
        if (Pref.lastSocialType == "external" || Pref.lastSocialType == "aiep" || Pref.lastSocialType == "tagme") {
            CommonLogic.loadExternalPermission(fragment.activity, Common.ExternalFunctionType.FAMILY_SHARING.getName())
        } else {
            val membershipInfo: APIMembershipCurrent.MembershipData? = Common.membershipInfo
            val membershipDetail: MembershipDetailData? = membershipInfo?.membership_info
            // Only an explicit false blocks here: with no membership data or detail loaded, the
            // check passes on to the family type test.
            if (membershipDetail != null && !membershipDetail.is_support_family) {
                CommonDialog(fragment.requireActivity()).apply {
                    showGravityMessage(
                        title = (fragment.getString(R.string.title_confirm)),
                        message = (fragment.getString(R.string.popup_family_sharing_not_allowed)),
                        btnText = (fragment.getString(R.string.btn_confirm)),
                        onDialogCallback =NoOpAction(28)
                    )
                    show(true)
                }
            } else {
                val familyDict: LorreBexStatusDict? = Common.familyDict
                // A null familyDict gives a null type, which is not free_wifi, so the flow
                // continues.
                if (familyDict?.type == Common.FamilyType.free_wifi) {
                    CommonDialog(fragment.requireActivity()).apply {
                        showGravityMessage(
                            title = (fragment.getString(R.string.title_confirm)),
                            message = (fragment.getString(R.string.alert_cannot_lorrebex)),
                            btnText = (fragment.getString(R.string.btn_confirm)),
                            onDialogCallback =ConfirmClickListener(29)
                        )
                        show(true)
                    }
                } else {
                    val userInfo: APIUserInfo.Response? = Common.userInfo
                    // parseBoolean is true only for the text true in any letter case. Null, empty
                    // or 1 count as unverified; for example, TRUE passes and yes does not.
                    if (!java.lang.Boolean.parseBoolean(userInfo?.is_verified)) {
                        (fragment.requireActivity() as FragmentStackActivity).apply {
                            val verificationSheet = VerificationSheet().apply {
                                title = (fragment.getString(R.string.txt_family_sharing_mng))
                                navigationEnabled = (true)
                                // The path is a query string only: a question mark followed by the
                                // family verification parameter.
                                path = ("?" + Common.VERIFICATION_FAMILY_PARAM)
                                // Inside apply, this is the new VerificationSheet, so the close
                                // handler gets both the history fragment and the sheet.
                                onCloseRequest = AchievedCountBinder(22, fragment, this)
                            }
                            pushFragment(verificationSheet)
                        }
                    } else {
                        // Only verified users reach this request; FamilyAgreementResult handles
                        // its reply for this fragment.
                        APIGetLorreBexAgreement.Request().send(
                            fragment,
                            FamilyAgreementResult(fragment)
                        )
                    }
                }
            }
        }
    }
}


class MembershipClickListener4(
    private val fragment: MembershipHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        (ClickCallback(fragment, 29)).let { changeWay ->
            CommonDialog(fragment.context as Activity).apply {
                // The change button runs the ClickCallback through the extension below, while the
                // input button only triggers the empty okClick.
                showDetailedDialog(
                    mode = Common.Mode.LightMode,
                    title = fragment.getString(R.string.relay_refund_title),
                    message = fragment.getString(R.string.relay_refund_desc),
                    btnOkTitle = fragment.getString(R.string.relay_refund_input_btn),
                    btnCancelTitle = fragment.getString(R.string.relay_refund_change_btn),
                    negativeWhich = changeWay,
                )
                show(true)
            }
        }
    }
}


/**
 * Shows the tooltip layout.
 */
class TooltipShowClickListener(
    private val fragment: MembershipHistoryFragment
) : View.OnClickListener {
    override fun onClick(view: View) {

        // Reverses MembershipClickListener, which sets this layout back to GONE.
        fragment.binding.linearLayoutTooltip.visibility = View.VISIBLE
    }
}

/** Two-button detailed dialog whose cancel button runs negativeWhich; OK only closes it. */
fun CommonDialog.showDetailedDialog(
    mode: Common.Mode,
    title: String,
    message: String,
    btnOkTitle: String,
    btnCancelTitle: String,
    negativeWhich: () -> Any?,
) = showDetailedDialog(mode, title, message, btnOkTitle, btnCancelTitle, onDialogCallback = object : app.dialog.DialogCallback {
    override fun okClick() {}
    // The lambda's return value is dropped, so any () -> Any?, such as the ClickCallback passed
    // above, fits.
    override fun cancelClick() { negativeWhich() }
})
