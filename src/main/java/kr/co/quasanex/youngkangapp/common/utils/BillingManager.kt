/*
 * Runs the membership purchase flow from shared state. paramString is parsed into a product code,
 * promotion flag, event source, membership type and id, which every later step reads.
 * startBillingProcess either shows membership history or asks the server whether identity
 * verification is needed. startConnection then sends the user to the payment web view for
 * promotions, or to a store billing client chosen by build. onPaymentSuccess and onPaymentFailure
 * both end by releasing the clients through endConnection.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import co.ab180.airbridge.Airbridge
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.APIMemberships
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfoDI
import app.membership2.MembershipHistoryFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.PaymentWebViewFragment
import app.webview.VerificationSheet
import java.util.ArrayList

object BillingManager: Requestable {
    /**
     * At most one client of each kind is held, and endConnection clears both.
     */
    private var googleBilling: GoogleBilling? = null
    private var galaxyBilling: GalaxyBilling? = null
    /**
     * Set only through paramString. startConnection uses it to choose the web view or a store
     * client, and trackingPurchaseEvent uses it to choose the checkout event name.
     */
    internal var isPromotion: Boolean = false
    /**
     * The event source, reported as eventFrom. A local variable in postSubscription shadows it,
     * hence the BillingManager.type qualifier there.
     */
    private var type: String = ""
    private var id: String = ""
    private var membershipType: String = ""
    private var code: String = ""

    /**
     * Setting this is the first step of a purchase. The value is split on '/' and must give
     * exactly six parts, with index 0 ignored. For example, "x/prod1/true/event/basic_monthly/42"
     * sets code prod1, isPromotion true, type event, membershipType basic_monthly and id 42.
     */
    var paramString: String = ""
        set(value) {
            // The raw value is stored before validation. With a wrong part count, paramString
            // keeps the new text while the parsed fields keep their previous values.
            field = value
            val split = value.split("/")
            if (split.size == 6) {
                code = split[1]
                // toBoolean gives true only for "true" in any letter case; any other text means no
                // promotion.
                isPromotion = split[2].toBoolean()
                type = split[3]
                membershipType = split[4]
                id = split[5]
            } else {
                throw IllegalArgumentException("멀티빌링 Params는 사이즈가 6이여야 합니다. [multibillingActivate, productId, isPromotion, fromType, membershipType, id] 순으로 전달해야 됩니다. \nproductId(type: String): 인앱 결제 id \nmultibillingActivate(type: String): 멀티빌링 스위치 값\nisPromotion: 프로모션 여부\nfromType: 이벤트 타입membership: 멤버십 명id: 프로모션 결제 확인용 id")
            }
        }

    /**
     * Null whenever the current activity is not a FragmentStackActivity, and then each
     * activity?.let step does nothing.
     */
    val activity: FragmentStackActivity?
        get() = ActivityManager.shared.currentActivity as? FragmentStackActivity

    fun startBillingProcess() {
        if (Common.isMembership) {
            activity?.pushFragment(MembershipHistoryFragment())
        } else {
            APIUserInfoDI.Request().send(this, object : APIClient.Result<APIUserInfoDI.Response> {
                override fun onSuccess(code: Int, response: APIUserInfoDI.Response?) {
                    response?.let {
                        // A skippable check or an existing registration goes straight to payment.
                        // Otherwise the user verifies first, and that path runs the
                        // promotion-device check instead of startConnection. A null response
                        // starts nothing.
                        if (it.di_skipable) {
                            startConnection()
                        } else {
                            if (it.di_registration) {
                                startConnection()
                            } else {
                                BillingManager.verification { dismissLoadingAndCheckPromotion() }
                            }
                        }
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }

            })
        }

    }

    /**
     * Promotions skip the store and pay in the web view. A Galaxy client's earlier connection is
     * ended before a new one is built, and the Galaxy client gets onPaymentSuccess and
     * onPaymentFailure as callbacks. The Google client gets membershipType, id and code instead.
     */
    internal fun startConnection() {
        if (isPromotion) {
            showPaymentWebViewFragment()
        } else {
            if (Common.isGalaxyBuild) {
                galaxyBilling?.endConnection()
                galaxyBilling = GalaxyBilling(code, this::onPaymentSuccess, this::onPaymentFailure).apply {
                    billingConnect()
                }
            } else {
                googleBilling = GoogleBilling(membershipType, id, code).apply {
                    billingConnect()
                }
            }
        }
    }

    /**
     * Pushes an identity-verification sheet and runs block only when it closes with a passed
     * result. Any other close navigates the current fragment back.
     */
    internal fun verification(block: () -> Unit) {
        activity?.let { currentActivity ->
            VerificationSheet().apply {
                extraPath = "membership"
                path = "?" + Common.VERIFICATION_FOREGN_PARAM
                // Inside apply, this.activity is the sheet's own host activity, not
                // BillingManager.activity; when it is null the title is an empty string.
                title = this.activity?.getString(R.string.common_text_44) ?: ""
                backButtonVisible = true
                onCloseRequest = {
                    if (it) {
                        // After a pass, tracking user info is sent and the profile is reloaded
                        // before block continues the flow.
                        CommonLogic.sendIntegratedTrackingUserInfo(true)
                        loadUserInfo()
                        block.invoke()
                    } else {
                        (requireActivity() as FragmentStackActivity).currentFragment()?.navigateBack()
                    }
                }
            }.let {
                currentActivity.pushFragment(it)
            }
        }
    }

    fun showPaymentWebViewFragment() {
        activity?.let {
            // The web view gets membershipType and id, and its result goes to
            // handlePaymentWebViewResult, where a failure does nothing.
            val fragment = PaymentWebViewFragment(membershipType, id, "")
            fragment.onResult = { isSuccess -> handlePaymentWebViewResult(isSuccess) }
            it.pushFragment(fragment)
        }
    }

    /** The payment web view's result: a finished payment is tracked and the subscription posted. */
    @JvmStatic
    fun handlePaymentWebViewResult(isSuccess: Boolean) {
        if (isSuccess) {
            trackingPurchaseEvent()
            postSubscription()
        }
    }

    /**
     * Copies name and email into the stored auth profile when one exists and replaces
     * Common.userInfo with the whole response; a null response changes nothing.
     */
    private fun loadUserInfo() {
        APIUserInfo.Request().send(this, object : APIClient.Result<APIUserInfo.Response> {
            override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                response?.let {
                    Pref.welaaaAuth?.profile?.name = it.name
                    Pref.welaaaAuth?.profile?.email = it.email
                    Common.userInfo = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /**
     * Reports the checkout, posts the subscription events, schedules the move home, then releases
     * both billing clients.
     */
    fun onPaymentSuccess() {
        trackingPurchaseEvent()
        postSubscription()
        WelaaaScope.onMainDelay(0) { showMainCuration() }
        endConnection()
    }


    fun onPaymentFailure() {
        endConnection()
    }

    /**
     * The safe calls make this a no-op for a client that was never built; nulling the fields lets
     * startConnection build fresh ones.
     */
    private fun endConnection() {
        galaxyBilling?.endConnection()
        galaxyBilling = null

        googleBilling?.endConnection()
        googleBilling = null
    }

    /**
     * The completion events are logged only in the callback, after integrated tracking user info
     * has been sent.
     */
    fun postSubscription() {
        var type = ""

        // For example, "basic_monthly" reports basic, "family_yearly" reports family, and any
        // other membership type reports an empty product_type.
        if (membershipType.startsWith("basic")) {
            type = "basic"
        } else if (membershipType.startsWith("family")) {
            type = "family"
        }

        CommonLogic.sendIntegratedTrackingUserInfo(
            true,
            callback = {
                // firebase log
                TrackingLogic.logAnalyticsLogEvent("Subscription_complete", mapOf(
                    "product_type" to type,
                    "eventFrom" to BillingManager.type
                ), true)

                // airbridge SDK
                Airbridge.trackEvent("airbridge.subscribe", mapOf("action" to "멤버십 결제"))

                TrackingLogic.logAnalyticsLogPurchase("membership", mapOf(
                    "product_category" to "membership"
                ))
            }
        )
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return ArrayList()
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {

    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {

    }

    override fun requestCancelAll() {
    }

    fun trackingPurchaseEvent() {
        APIMemberships.Request().send(this, object : APIClient.Result<APIMemberships.Response> {

            override fun onSuccess(code: Int, response: APIMemberships.Response?) {
                // Events are sent only for code 200 with a non-null premium entry; any other code
                // or a missing response sends nothing.
                when (code == 200) {
                    true -> {
                        response?.let {
                            it.premium?.let {
                                val eventName = when (isPromotion) {
                                    true -> "EVENT_NAME_INITIATED_CHECKOUT_3"
                                    false -> "EVENT_NAME_INITIATED_CHECKOUT"
                                }

                                // Both events carry the premium entry's label, type and id, an
                                // item count of 1, a payment-info flag of 0 and currency KRW.
                                TrackingLogic.sendFirebaseEvent(WelaaaApplication.appContext, eventName, mapOf(
                                        "EVENT_PARAM_CONTENT" to it.label,
                                        "EVENT_PARAM_CONTENT_ID" to it.type,
                                        "EVENT_PARAM_CONTENT_TYPE" to it.id,
                                        "EVENT_PARAM_NUM_ITEMS" to 1,
                                        "EVENT_PARAM_PAYMENT_INFO_AVAILABLE" to 0,
                                        "EVENT_PARAM_CURRENCY" to "KRW",
                                        "OS_TYPE" to "android",
                                    ))

                                TrackingLogic.sendFacebookEvent(WelaaaApplication.appContext, "fb_mobile_initiated_checkout", mapOf(
                                        "fb_content" to it.label,
                                        "fb_content_id" to it.type,
                                        "fb_content_type" to it.id,
                                        "fb_num_items" to 1,
                                        "fb_payment_info_available" to 0,
                                        "fb_currency" to "KRW"
                                    ))
                            }
                        }
                    }
                    false -> {
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /** The completion events postSubscription logs once the user info is sent, for product [type]. */
    fun logSubscriptionComplete(type: String) {
        TrackingLogic.logAnalyticsLogEvent("Subscription_complete", mapOf(
            "product_type" to type,
            "eventFrom" to BillingManager.type
        ), true)
        Airbridge.trackEvent("airbridge.subscribe", mapOf("action" to "멤버십 결제"))
        TrackingLogic.logAnalyticsLogPurchase("membership", mapOf(
            "product_category" to "membership"
        ))
    }

    /** The delayed step of [onPaymentSuccess]: home opens on the top-100 curation. */
    fun showMainCuration() {
        // With no title data the id is empty and the link ends in a bare slash. The link is stored
        // in Common before moveHome runs.
        val top100CurationId = Common.mainTitleData?.top_100_curation_id ?: ""
        Common.deepLinkUri = Uri.parse("welaaa://main_curation/$top100CurationId")
        activity?.let {
            CommonLogic.moveHome(it, true)
        }
    }

    /** After a passed identity check: the sheet is popped before the promotion-device check pushes its fragment. */
    fun dismissLoadingAndCheckPromotion() {
        activity?.currentFragment()?.navigateBack()
        CommonLogic.membershipJoinCheckPromotionDevice { fragment -> openFragmentInActivity(fragment) }
    }

    /** The promotion-device check's fragment is pushed on the current FragmentStackActivity. */
    @JvmStatic
    fun openFragmentInActivity(fragment: Fragment) {
        (activity as FragmentStackActivity).pushFragment(fragment)
    }
}
