// Stand-ins for Samsung IAP's listeners (a vendor SDK no registry serves): a payment's, an owned-list request's and an acknowledge request's answer.
package listeners

import app.ui.actions.RegistrationFactory
import iaperror.ErrorInfo
import model.OwnedItem
import model.PurchaseData

fun interface PurchaseListener {
    fun onPurchase(result: ErrorInfo, purchase: PurchaseData?)
}

fun interface OwnedListListener : RegistrationFactory {
    fun onOwnedList(result: ErrorInfo, items: ArrayList<OwnedItem>)

    @Suppress("UNCHECKED_CAST")
    override fun onOwnedListFinished(result: ErrorInfo, items: ArrayList<*>?) =
        onOwnedList(result, (items as ArrayList<OwnedItem>?) ?: ArrayList())
}

fun interface AcknowledgeListener : RegistrationFactory {
    fun onAcknowledge(result: ErrorInfo, list: ArrayList<OwnedItem>)

    @Suppress("UNCHECKED_CAST")
    override fun onAcknowledgeFinished(result: ErrorInfo, items: ArrayList<*>?) =
        onAcknowledge(result, (items as ArrayList<OwnedItem>?) ?: ArrayList())
}
