// Stand-in for Samsung IAP's IapHelper (a vendor SDK no registry serves), with the stand-in store behind it: no Galaxy Store is reachable, so a payment ends cancelled (unpaid) unless a test's own call made that item payable (testPurchases); what was paid is owned until the process ends.
package helper

import android.content.Context
import listeners.PurchaseListener
import model.OwnedItem

class IapHelper private constructor(val context: Context) {
    /** 0 production, 1 test (always paid), -1 test (always failing); the stand-in store ignores it. */
    var operationMode = 0

    /** The listener the payment screen answers. */
    val listenerHolder = ListenerHolder()

    class ListenerHolder {
        var listener: PurchaseListener? = null
    }

    companion object {
        private val itemListeners = HashMap<String, PurchaseListener>()

        /** item id -> purchase id: a payment of that item ends paid. Only tests put entries here. */
        @JvmField
        val testPurchases = HashMap<String, String>()

        /** The subscriptions paid in this process (the store's owned list). */
        @JvmField
        val owned = ArrayList<OwnedItem>()

        @JvmStatic
        fun create(context: Context): IapHelper = IapHelper(context.applicationContext ?: context)

        @JvmStatic
        fun setItemListener(productId: String, listener: PurchaseListener) {
            itemListeners[productId] = listener
        }

        @JvmStatic
        fun itemListener(productId: String?): PurchaseListener? = itemListeners[productId]
    }
}
