/*
 * Drives a subscription purchase for one product code through the Samsung in-app purchase library
 * and reports the outcome through onSuccess or onFailure. billingConnect first requests the owned
 * subscriptions. billingConnectCallback then either acknowledges an existing purchase or opens the
 * payment screen via subscribe, whose result reaches purchaseCallback and then handlePurchase.
 * Acknowledging first sends the purchase id to the server and, on success, queues the store's
 * acknowledge process. Each library callback sends a nonzero ErrorInfo code to failProcess;
 * success paths call endConnection, which clears iapHelper, before onSuccess.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.launcher.AppException
import app.launcher.AppLauncher
import app.navigation.FragmentStackActivity
import com.samsung.android.sdk.iap.lib.activity.PaymentActivity
import helper.IapHelper
import iap.purchase.ProcessHolder
import iap.purchase.PurchaseProcess
import logging.AppLogger as MessageLogger
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIGalaxySubscriptions
import listeners.AcknowledgeListener
import listeners.OwnedListListener
import listeners.PurchaseListener
import iaperror.ErrorInfo
import model.OwnedItem
import model.PurchaseData
import iaphelper.AppContextHolder

/**
 * code is the product id that is both looked up among owned items and purchased.
 */
class GalaxyBilling (
    private val code : String,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
){
     /**
      * Null once endConnection runs; subscribe, getOwnedList and the server-success step of
      * acknowledgePurchases then return without doing anything.
      */
     var iapHelper : IapHelper?

    companion object
    {
        // Only a zero result code reaches the caller's purchaseListener; any other code ends the
        // flow in failProcess.
        private fun subscribeCallback(g:GalaxyBilling, purchaseListener: PurchaseListener, result : ErrorInfo, purchase : PurchaseData?)
        {
            if (result.code != 0 ){
                g.failProcess(result.errorDetailsString)
                return
            }

            purchaseListener.onPurchase(result, purchase)
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun billingConnectCallback(g:GalaxyBilling, result : ErrorInfo, items : ArrayList<OwnedItem> )
        {
            // Only the first owned item whose productId equals code is checked; with no match the
            // payment screen is opened.
            val item = items.firstOrNull { it.productId == g.code }

            if (item != null)  // 사용자가 이미 구독중
            {
                // Status 2 leads to acknowledging the existing purchase, which ends in onSuccess
                // on a zero code; any other status shows a snackbar and calls neither onSuccess
                // nor onFailure.
                if (item.status == 2)
                {
                    val purchaseId = item.purchaseId
                    g.acknowledgePurchases(purchaseId, AcknowledgeListener { ackResult, list -> billingConnectSuccessCallback(g, ackResult, list) })
                } else {
                    WelaaaSnackBar.make(R.string.common_top_noti_galaxy_cancel_subscribe).show()
                }
            } else {
                g.subscribe(g.code, PurchaseListener { purchaseResult, purchase -> purchaseCallback(g, purchaseResult, purchase) })
            }
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun billingConnectSuccessCallback(g:GalaxyBilling, result:ErrorInfo,  list : ArrayList<OwnedItem>)
        {
            if(result.code != 0){
                g.failProcess(result.errorDetailsString)
                return
            }

            // endConnection runs before onSuccess, so iapHelper is already null when the caller is
            // told; handlePurchaseCallback follows the same steps.
            g.endConnection()
            g.onSuccess()
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun purchaseCallback(g:GalaxyBilling, purchaseResult:ErrorInfo, purchase: PurchaseData?)
        {
            // purchaseResult is not read because subscribeCallback forwards only zero codes; a
            // null purchase still fails the flow after a retry snackbar.
            if (purchase == null){
                WelaaaSnackBar.make(R.string.common_toast_purchase_retry).show()
                g.failProcess("purchase null!!!!!")
                return
            }
            val purchaseId = purchase.purchaseId
            g.handlePurchase(purchaseId)
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun handlePurchaseCallback(g:GalaxyBilling, result:ErrorInfo, list : ArrayList<OwnedItem>)
        {

            if(result.code != 0 ){
                g.failProcess(result.errorDetailsString)
                return
            }

            g.endConnection()
            g.onSuccess()
        }

        // Passes the owned items on unchanged, and only when the code is zero.
        private fun getOwnedListCallback(g:GalaxyBilling, ownedListListener: OwnedListListener, result: ErrorInfo, ownedItems: ArrayList<OwnedItem>)
        {
            if (result.code != 0) {
                g.failProcess(result.errorDetailsString)
                return
            }

           ownedListListener.onOwnedList(result, ownedItems)

        }

        private fun acknowledgeSuccessCallback(g:GalaxyBilling, acknowledgeListener: AcknowledgeListener, result : ErrorInfo,  list : ArrayList<OwnedItem>)
        {
            // 성공 시 onAcknowledge 를 통해 listener 로 반환
            if (result.code != 0) {
                g.failProcess(result.errorDetailsString)
                return
            }
            acknowledgeListener.onAcknowledge(result,  list)
        }
    }

    @Suppress("unused")
    fun getActivity() : Context
    {
        // Uses the current activity only when it is a FragmentStackActivity, otherwise the
        // application context; init calls this, so the helper keeps whichever context was current
        // at construction.
        var activity: FragmentStackActivity? = ActivityManager.shared.currentActivity as? FragmentStackActivity
        if (activity != null)
        {
            return activity
        }

        return WelaaaApplication.appContext
    }

    init
    {
        // 1.IapHelper 초기화 (운영 모드 0)
        iapHelper = IapHelper.create(getActivity())
        iapHelper?.operationMode = 0
    }

    fun billingConnect()
    {
        // 2.결제 상태 조회
        getOwnedList(OwnedListListener { result, items -> billingConnectCallback(this, result, items) })
    }

    // 3.구독 결제
    private fun subscribe(productId: String, purchaseListener: PurchaseListener)
    {
        // The wrapped listener is registered both for the product id and on the helper's listener
        // holder before PaymentActivity starts. Starting from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK, and getActivity may fall back to the application context.
        val mIapHelper = iapHelper ?: return
        // 이벤트 리스너 등록 하기
        val purchaseListener = PurchaseListener { result, purchase -> subscribeCallback(this, purchaseListener, result, purchase) }
        try {
            IapHelper.setItemListener(productId, purchaseListener)
            AppLauncher.prepare()
            mIapHelper.listenerHolder.listener = purchaseListener
            val intent = Intent(mIapHelper.context, PaymentActivity::class.java)
            intent.putExtra("ITEM_ID", productId)
            val token = System.currentTimeMillis().toString() + ""
            intent.putExtra("PASSTHROUGH_ID", "")
            intent.putExtra("SHOW_ERROR_DIALOG", true)
            intent.putExtra("OPERATION_MODE", mIapHelper.operationMode)
            intent.putExtra("SDK_TOKEN", token)
            if (!TextUtils.isEmpty(null)) intent.putExtra(
                "OBFUSCATED_ACCOUNT_ID",
                null as String?
            )
            if (!TextUtils.isEmpty(null)) intent.putExtra(
                "OBFUSCATED_PROFILE_ID",
                null as String?
            )
            Log.i("a", "startPayment: " + mIapHelper.operationMode)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mIapHelper.context.startActivity(intent)
        } catch (appException: AppException) {
            // Exceptions here are only logged, so neither onSuccess nor onFailure runs.
            Log.e("a", "Since the first request is being processed, the payment request will be canceled. Please try again.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

   // 4.보유 구독 내역 확인
    private fun getOwnedList(ownedListListener: OwnedListListener) {
        val mIapHelper = iapHelper ?: return
        // 이벤트 리스너 등록 하기
        val ownedProductListener = OwnedListListener { result, ownedItems -> getOwnedListCallback(this, ownedListListener, result, ownedItems) }
        Log.i("a", "getOwnedList")
        try {
            if (TextUtils.isEmpty("subscription")) throw Exception("_productType is null or empty")
            // The owned-list request is not made directly: a PurchaseProcess for the subscription
            // type is queued in ProcessHolder.processQueue, and its answer arrives later through
            // ownedProductListener.
            PurchaseProcess(mIapHelper.context, mIapHelper.operationMode).apply {
                pendingItems = null
                listener = ownedProductListener
                setContinuationKey("subscription")
                ProcessHolder.processQueue.add(this)
                AppLauncher.prepare()
                if (AppLauncher.hasPendingRequest(mIapHelper.context)) {
                    AppContextHolder.prepare(mIapHelper.context)
                }
            }
        } catch (appException: AppException) {
            Log.e("a", "Please wait for the first request to be processed. However, if the payment is in progress, the getOwnedList request will be canceled.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 구매 성공시 실행되는 부분
    private fun handlePurchase(purchaseId: String) {
        // handlePurchaseCallback ends the flow with endConnection and onSuccess on a zero code,
        // and with failProcess otherwise.
        acknowledgePurchases(purchaseId, AcknowledgeListener { result, list -> handlePurchaseCallback(this, result, list) })
    }

    // 구매 후 api 호출
    private fun acknowledgePurchases(purchaseId: String, acknowledgeListener: AcknowledgeListener)
    {
        val params = APIGalaxySubscriptions.Request()
        params.purchaseId = purchaseId

        // The server call comes before the store acknowledge; a server failure goes to failProcess
        // and the store process is never queued.
        params.send(BillingManager, object : APIClient.Result<APIGalaxySubscriptions.Response> {
            override fun onSuccess(code: Int, body: APIGalaxySubscriptions.Response?) {
                val mIapHelper = iapHelper ?: return
                // this@GalaxyBilling is needed because plain this is the APIClient.Result object
                // here; as in subscribe, acknowledgeListener inside the lambda is the method
                // parameter.
                val acknowledgeListener : AcknowledgeListener = AcknowledgeListener { result, list -> acknowledgeSuccessCallback(this@GalaxyBilling, acknowledgeListener, result, list) }
                try
                {
                    // An outdated store makes this return after logging, without calling onSuccess
                    // or onFailure.
                    if (!AppLauncher.isStoreUpdated(mIapHelper.context))
                    {
                        Log.e("a", "Galaxy Store must be updated to version 4.5.90 or higher.")
                        return
                    }
                    if (TextUtils.isEmpty(purchaseId)) throw Exception("_purchaseIds is null or empty")
                    // The purchase id is the process's continuation key; its result comes back
                    // through the wrapping acknowledgeListener.
                    val pPurchaseProcess = PurchaseProcess(mIapHelper.context, mIapHelper.operationMode, acknowledgeListener)
                    pPurchaseProcess.setContinuationKey(purchaseId)
                    ProcessHolder.processQueue.add(pPurchaseProcess)
                    AppLauncher.prepare()
                    if (AppLauncher.hasPendingRequest(mIapHelper.context)) {
                        AppContextHolder.prepare(mIapHelper.context)
                    }
                } catch (appException: AppException) {
                    Log.e("a", "Please wait for the first request to be processed. However, if the payment is in progress, the acknowledgePurchases request will be canceled.")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(code: Int, message: String) : Boolean {
                failProcess(message);
                return false
            }
        })
    }

    // 통신 완료후
    fun endConnection()
    {
        // Only drops the helper reference; later calls on this instance that need it return early.
        iapHelper = null
    }

    private fun failProcess(message: String)
    {
        MessageLogger.log(" galaxy purchaseError => message = $message")
        onFailure()
    }

}
