/*
 * Carries out a MembershipAction, using the fragment for navigation and the membership info for
 * link targets. The integer given at construction picks the set: type 0 covers payment-method
 * links, where only two actions do anything, and any other type covers the wider membership
 * actions such as store accounts, cancel, resume, coupons and benefit pages. Some branches also
 * read the fragment's payType to choose a store page or a cancel route. Most actions fire a view
 * intent or push a fragment, while handle and cancel can instead show a CommonDialog.
 */
package app.membership2

import kotlin.Function1
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APICancellationResume
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipInfo
import app.membership2.FragmentClickListener

class PaymentActionHandler(
    private val fragment: MembershipHistoryFragment,
    private val info: APIMembershipInfo.BaseMembershipInfo,
    private val actionType: Int
) : Function1<Any?, Any?> {

    override


    /**
     * The argument must be a MembershipAction under both types, or the cast throws
     * ClassCastException; Unit is returned whatever the action did.
     */
    fun invoke(data:Any?): Any? {
        when (actionType) {
            0 -> {
                handlePaymentAction(data as MembershipAction)
            }
            else -> {
                handleMembershipAction(data as MembershipAction)
            }
        }
        return Unit
    }

    /**
     * Under type 0, PaymentLookup opens pay_type_desc_url, whereas the other type opens
     * next_billing_date_url for the same action; the store cases and everything else do nothing
     * here.
     */
    private fun handlePaymentAction(data: MembershipAction) {
        when (data) {
            MembershipAction.ChangePaymentMethod -> {
                val url = Common.WEB_URL + "membership/change-payment-method"
                // The host activity must be a FragmentStackActivity, otherwise this cast throws.
                FragmentStackActivity.openDeepLink(
                    fragment.requireActivity() as FragmentStackActivity,
                    "out_browser",
                    url
                );
            }
            MembershipAction.PaymentLookup -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(info.pay_type_desc_url)
                    )
                )
            }
            MembershipAction.AppStorePayment -> {

            }
            MembershipAction.GooglePlayPayment -> {

            }
            else -> {

            }
        }
    }
    private fun handleMembershipAction(data : MembershipAction){
        when (data) {
            MembershipAction.PaymentLookup -> {
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(info.next_billing_date_url)
                    )
                )
            }
            MembershipAction.GooglePlayPayment -> {
                BindingUtils.onGooglePlayStoreAccount(fragment.requireContext())
            }
            MembershipAction.AppStorePayment -> {
                BindingUtils.onGalaxyStoreAccount(fragment.requireContext())
            }
            // payType picks the store: 13 opens the Galaxy Store account page, 2 the Google Play
            // one, and any other value, say 0, shows a detailed dialog whose clicks go to
            // FragmentClickListener.
            MembershipAction.PaymentHandle -> {
                if(fragment.payType == 13){
                    BindingUtils.onGalaxyStoreAccount(fragment.requireContext())
                }else if(fragment.payType == 2){
                    BindingUtils.onGooglePlayStoreAccount(fragment.requireContext())
                } else {
                    // A null fragment context passes as a null Activity, while a non-Activity
                    // context makes the cast throw.
                    var dlg = CommonDialog(fragment.context as Activity?)
                    // The last argument is the default-parameter mask.
                    dlg.showDetailedDialog(
                        Common.Mode.LightMode,
                        fragment.getString(R.string.ok),
                        fragment.getString(R.string.membership_handle),
                        fragment.getString(R.string.branch_manage),
                        fragment.getString(R.string.global_no_thanks),
                        null,
                        null,
                        null,
                        null,
                        FragmentClickListener(fragment, 16)
                    )
                    dlg.show(true)
                }
            }
            MembershipAction.CancelMembership -> {
                // The free-membership notice shows only when the family type is set and
                // is_free_membership is exactly true; a null flag counts as false and takes the
                // cancel route below.
                if(Common.familyDict?.type != null && info.is_free_membership == true){
                    var dlg = CommonDialog(fragment.context as Activity?)
                    // The last argument is the default-parameter mask.
                    dlg.showGravityMessage(
                        Common.Mode.LightMode,
                        Gravity.NO_GRAVITY,
                        fragment.getString(R.string.ok),
                        fragment.getString(R.string.membership_cancel_subscription_free),
                        fragment.getString(R.string.global_yes),
                        PlayerDialogListener()
                    )
                    dlg.show(true)
                } else {
                    // The cancel click is logged before the branch, so both routes record it.
                    TrackingLogic.logAnalyticsLogEvent("Lorsavio_cancel_click", emptyMap(), true)
                    // payType 3 opens the how-to-cancel page externally; every other value pushes
                    // the cancel web fragment with back navigation allowed.
                    if (fragment.payType == 3) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(fragment.getString(R.string.membership_cancel_how_to_cancel_url))
                        fragment.startActivity(intent)
                    } else {
                        var f = MembershipCancelWebFragment()
                        f.allowBack = true
                        f.title = fragment.requireContext().getString(R.string.membership_cancel)
                        fragment.pushFragment(f)
                    }
                }
            }
            MembershipAction.ResumeMembership -> {
                // CancellationResumeResult reloads the membership and tells the next billing date.
                APICancellationResume.Request().send(fragment, CancellationResumeResult(fragment))
            }
            // Opens the same how-to-cancel URL string used for payType 3 cancellation.
            MembershipAction.CouponLinkGuide -> {

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(fragment.getString(R.string.membership_cancel_how_to_cancel_url))
                fragment.startActivity(intent)

            }
            MembershipAction.GiftCoupon -> {


                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(fragment.getString(R.string.mypage_main_gift_coupon_url))
                fragment.startActivity(intent)

            }
            // ChangePlan and any unlisted action do nothing under this type.
            MembershipAction.ChangePlan -> {
            }
            MembershipAction.BenefitUtil -> {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(fragment.getString(R.string.membership_max_coupon_benefit_url))
                                            fragment.startActivity(intent)
            }
            else -> {

            }
        }
    }
    }
