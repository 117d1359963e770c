// Stand-in for Samsung IAP's PaymentActivity (a vendor SDK no registry serves): no store is reachable, so the payment ends unpaid (cancelled), unless a test's own call made the item payable (IapHelper.testPurchases): then it ends paid and the item is owned, not yet acknowledged. The item's listener hears the result, as the SDK's does.
package com.samsung.android.sdk.iap.lib.activity

import android.app.Activity
import android.os.Bundle
import helper.IapHelper
import iaperror.ErrorInfo
import model.OwnedItem
import model.PurchaseData

class PaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = intent.getStringExtra("ITEM_ID") ?: ""
        val purchase = IapHelper.testPurchases[item]?.let { PurchaseData(item, it) }
        purchase?.let { IapHelper.owned.add(OwnedItem(item, it.purchaseId, 2)) }
        // the SDK's code for a payment the user cancelled is 1
        IapHelper.itemListener(item)?.onPurchase(if (purchase != null) ErrorInfo() else ErrorInfo(1, "Payment canceled"), purchase)
        setResult(if (purchase != null) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}
