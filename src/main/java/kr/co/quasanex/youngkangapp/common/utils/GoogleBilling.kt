package kr.co.quasanex.youngkangapp.common.utils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.UserChoiceBillingListener
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIAndroidSubscriptions
import logging.AppLogger
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.scene.fragment.webview.PaymentWebViewFragment

/**
 * Google Play Billing 결제 핵심 클래스.
 * 구독 상품 결제, 구매 확인, 서버 등록을 담당한다.
 */
class GoogleBilling(private val membershipType: String, private val id: String, private val code: String) {

    private var client: BillingClient? = null

    val activity: FragmentStackActivity?
        get() = (ActivityManager.shared.currentActivity as? FragmentStackActivity)

    // 구매 업데이트 리스너
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases -> onPurchasesUpdated(this, billingResult, purchases) }

    // 대체 청구 리스너
    private val alternativeListener = UserChoiceBillingListener { details -> onUserChoiceSelected(this, details) }

    /**
     * 결제 클라이언트 연결.
     */
    fun billingConnect() {
        // The shared flag acts as a one-at-a-time guard: only the caller that flips it from false
        // to true builds a client, so a second call while a flow is open does nothing until
        // endConnection resets it.
        if (WelaaaApplication.initialized.compareAndSet(false, true)) {
            client = BillingClient.newBuilder(activity ?: FragmentStackActivity())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .enableUserChoiceBilling(alternativeListener)
                .build()
            client?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(br: BillingResult) {
                    if (br.responseCode == BillingClient.BillingResponseCode.OK) {
                        // 결제 상품 정보 가져오기
                        getSkuDetails(code, this@GoogleBilling::onProductDetails, {})
                    } else {
                        // 상품 결제가 준비 되지 않은 경우(ex: BILLING_UNAVAILABLE)
                        // 에러 메시지를 보여주고 결제 모듈을 종료한다.
                        WelaaaScope.onMainDelay(0L) {
                            WelaaaSnackBar.make(R.string.billing_error_comment).show()
                        }
                        // Setup failure releases the client and resets the flag so the user can
                        // try again.
                        endConnection()
                    }
                }
                // A dropped service connection is treated as a payment failure rather than
                // retried.
                override fun onBillingServiceDisconnected() {
                    onPaymentFailure()
                }
            })
        }
    }

    /**
     * 결제 클라이언트 해제.
     */
    fun endConnection() {
        client?.endConnection()
        // Resetting the flag here is what lets billingConnect run again; every exit path (cancel,
        // setup error, failed launch) must reach this call or later purchases are silently
        // ignored.
        WelaaaApplication.initialized.set(false)
    }

    /**
     * 공식 게시자 결제 마켓 팝업 노출.
     */
    private fun showMarketPurchasePopup() {
        val dialog = CommonDialog(activity)
        dialog.showGravityMessage(
            mode = Common.Mode.LightMode,
            title = activity?.getString(R.string.alert) ?: "",
            message = activity?.getString(R.string.not_supported_purchase) ?: "",
            onDialogCallback = object : DialogCallback {
                override fun cancelClick() {}

                override fun okClick() {
                    activity?.let { BindingUtils.onGooglePlayStoreAccount(it) }
                }
            })
        dialog.show(true)
    }

    /**
     * 결제 처리 및 확인.
     */
    private fun handlePurchase(purchase: Purchase?) {
        // 웰라 서버에 보내야할 api
        // 구글 구독 연동하는 api
        val request = APIAndroidSubscriptions.Request()
        request.purchased = purchase
        request.send(BillingManager, object: APIClient.Result<APIAndroidSubscriptions.Response> {
            override fun onSuccess(code: Int, response: APIAndroidSubscriptions.Response?) {
                // Acknowledge only after the server accepted the purchase, and only for a
                // PURCHASED, not yet acknowledged purchase; a PENDING or already acknowledged
                // purchase falls to the failure path instead.
                if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                    client?.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                        // 결제 완료
                        BillingManager.onPaymentSuccess()
                    }
                } else {
                    onPaymentFailure()
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                // 서버 연결 실패
                " purchaseError => message = $message".loge()
                onPaymentFailure()
                // Returning false from the failure callback; the failure dialog above is shown
                // either way.
                return false
            }
        })
    }

    /**
     * 사용자 구독 상태 확인.
     */
    private fun isSubscribe(code: String, subscribe: (Boolean) -> Unit) {
        client?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { _, purchaseList ->
            purchaseList.firstOrNull { !it.isAcknowledged }?.also { purchase ->
                // 미확인 결제 건이 있으면 100ms 후 서버로 전송
                WelaaaScope.onMainDelay(100L) { handlePurchase(purchase) }
                return@queryPurchasesAsync
            }

            // 구독 중인 상품인지 확인
            subscribe(purchaseList.any { it.products[0] == code })
        }
    }

    /**
     * 결제 웹뷰 화면 호출.
     */
    fun showPaymentWebViewFragment(token: String) {
        activity?.pushFragment(PaymentWebViewFragment(membershipType, id, token).apply {
            delegate = { isPaymentFinish -> onPaymentWebViewResult(isPaymentFinish) }
        })
    }

    /**
     * 상품 정보 불러오기
     */
    fun getSkuDetails(code: String, onSuccess: (ProductDetails) -> Unit, onFailed: () -> Unit) {
        val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(code)
                .setProductType(BillingClient.ProductType.SUBS)
                .build())

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()

        client?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
            val productDetailsList = productDetailsResult.productDetailsList
            // A failed query and an unregistered product both end in onFailed; only the first
            // returned detail is used, since a single id is requested.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                onFailed()
                return@queryProductDetailsAsync
            }

            // 구글플레이에 상품 등록이 되어있지 않은 경우
            if (productDetailsList.isEmpty()) {
                onFailed()
                return@queryProductDetailsAsync
            }

            // 상품 정보 획득 성공
            onSuccess(productDetailsList[0])
        }
    }

    /**
     * 결제 실패.
     * 공통 결제 실패 처리
     */
    private fun onPaymentFailure() {
        // Posted to the main thread because billing callbacks may arrive off it; the manager is
        // notified even when no activity is available for the dialog.
        WelaaaScope.onMainDelay(0L) { onPaymentFailureResult() }
    }

    companion object {
        /** The payment web view's result. */
        @JvmStatic
        fun onPaymentWebViewResult(isPaymentFinish: Boolean) {
            // 결제 완료 후 멤버십 변경 사항 업데이트
            if (isPaymentFinish) {
                BillingManager.trackingPurchaseEvent()
                // 멤버십 페이지 값 갱신
                BillingManager.postSubscription()
            }
        }

        /** The purchase update (BillingUpdateListener): the first purchase is confirmed, a cancel just ends the connection. */
        @JvmStatic
        fun onPurchasesUpdated(billing: GoogleBilling, billingResult: com.android.billingclient.api.BillingResult, purchases: List<Purchase>?): Unit = with(billing) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Only the first purchase in the list is sent to the server; any others in the same
                // update are ignored.
                if (!purchases.isEmpty()) {
                    // 첫 번째 구매 건 처리
                    handlePurchase(purchases.getOrNull(0))
                }
            } else {
                " purchaseError => response code: ${billingResult.responseCode}".loge()
                // A user cancel just releases the client with no failure dialog; every other non-OK
                // code shows the failure dialog.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // 사용자에 의해 종료된 결제
                    endConnection()
                } else {
                    // 결제 실패 처리
                    onPaymentFailure()
                }
        }
        }

        /** The user's choice of the app's own payment (BillingUpdateListener): the payment web view instead of Google's. */
        @JvmStatic
        fun onUserChoiceSelected(billing: GoogleBilling, details: com.android.billingclient.api.UserChoiceDetails): Unit = with(billing) {
            val externalTransactionToken = details.externalTransactionToken
            // 1. 외부 결제 웹뷰 띄우기
            showPaymentWebViewFragment(externalTransactionToken)
            // 2. 구글 결제 모듈 종료
            endConnection()
            // 3. 로그
            TrackingLogic.logAnalyticsLogEvent("Subscription_try_paytype_click",
                mapOf("pay_type" to "Welaaa")
            )
        }

        /** The delayed step of a purchase update: confirms [purchase] with the server. */
        @JvmStatic
        fun handlePurchaseResult(billing: GoogleBilling, purchase: Purchase) = billing.handlePurchase(purchase)

        /** The delayed step of a failed payment: the failure notice over the current screen, then the manager is told. */
        @JvmStatic
        fun onPaymentFailureResult() {
            ActivityManager.shared.currentActivity?.also { activity ->
                val dialog = CommonDialog(activity)
                dialog.showGravityMessage(
                    title = activity.getString(R.string.alert),
                    message = activity.getString(R.string.payment_failed),
                    onDialogCallback = object : DialogCallback {
                        override fun okClick() {}

                        override fun cancelClick() {}
                    })
                dialog.show(false)
            }

            BillingManager.onPaymentFailure()
        }

        /** The product lookup's failure step while connecting: nothing to do. */
        @JvmStatic
        fun ignoreSetupFinished() {}

        /** Billing could not be set up (e.g. BILLING_UNAVAILABLE): the error snack bar. */
        @JvmStatic
        fun showSetupFailedSnackBar() {
            WelaaaSnackBar.make(R.string.billing_error_comment).show()
        }
    }

    /** The product's details arrived: an existing subscriber gets the store popup, anyone else the purchase flow. */
    fun onProductDetails(details: ProductDetails) {
        isSubscribe(details.productId) { subscribed ->
            AppLogger.log("purchase")
            // An already subscribed user gets the store popup instead of a
            // second purchase; the connection is left open on this path.
            if (subscribed) {
                WelaaaScope.onMainDelay(0L) {
                    // 마켓 팝업
                    showMarketPurchasePopup()
                }
                return@isSubscribe
            }
            // 결제 진행
            val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return@isSubscribe
            val params = BillingFlowParams.newBuilder()
                // 한개의 상품만 받아올 때
                .setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build()))
                .build()

            // A launch result other than OK (including a null client or
            // activity) closes the connection so a later attempt can
            // reconnect.
            val responseCode = client?.launchBillingFlow(activity ?: return@isSubscribe, params)?.responseCode
            if (responseCode != BillingClient.BillingResponseCode.OK) endConnection()
        }
    }
    /** The store popup an already subscribed user gets, shown on the main thread. */
    fun showMarketPopupResult() = showMarketPurchasePopup()
}
