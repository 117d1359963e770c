// Stand-ins for Samsung IAP's request tasks (a vendor SDK no registry serves): they answer from the stand-in store (helper.IapHelper) on the main thread, through the callback the queued request gave them.
package iaptask

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.dispatch.TaggedDispatcher
import helper.IapHelper
import iaperror.ErrorInfo
import iapconnector.IapConnector
import model.OwnedItem

/** The owned subscriptions: those paid in this process. */
class GetOwnedListTask(
    val context: Context,
    val connector: IapConnector?,
    val purchaseType: Int,
    val callback: TaggedDispatcher
) {
    @JvmField
    var resultList: ArrayList<OwnedItem> = ArrayList()

    @JvmField
    var continuationKey: String? = null

    fun execute(vararg params: String) {
        Handler(Looper.getMainLooper()).post {
            resultList.addAll(IapHelper.owned)
            callback.onCompleted(ErrorInfo(), resultList)
        }
    }
}

/** Acknowledges the purchase of that id: known only when a paid payment made it. */
class AcknowledgePurchaseTask(
    val context: Context,
    val connector: IapConnector?,
    val purchaseId: String,
    val purchaseType: Int,
    val callback: TaggedDispatcher
) {
    fun execute(vararg params: String) {
        Handler(Looper.getMainLooper()).post {
            val item = IapHelper.owned.firstOrNull { it.purchaseId == purchaseId }
            val list = ArrayList<OwnedItem>()
            val result = if (item == null) {
                ErrorInfo(-1000, "No purchase with id $purchaseId.")
            } else {
                item.status = 1
                list.add(item)
                ErrorInfo()
            }
            callback.onCompleted(result, list)
        }
    }
}
