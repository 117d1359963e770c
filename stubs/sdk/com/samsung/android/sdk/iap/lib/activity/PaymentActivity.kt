// Stand-in for Samsung IAP's PaymentActivity (a vendor SDK no registry serves): no store is reachable, so no payment is taken and the purchase ends unpaid (cancelled).
package com.samsung.android.sdk.iap.lib.activity

import android.app.Activity
import android.os.Bundle

class PaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
