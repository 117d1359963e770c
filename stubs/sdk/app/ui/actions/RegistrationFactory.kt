// Stand-in for Samsung IAP's listener of a queued request (a vendor SDK no registry serves), under the name the vendored iap.purchase.PurchaseProcess gives it: told when an acknowledge or an owned-list request ends.
package app.ui.actions

import iaperror.ErrorInfo

interface RegistrationFactory {
    fun onAcknowledgeFinished(result: ErrorInfo, items: ArrayList<*>?) {}

    fun onOwnedListFinished(result: ErrorInfo, items: ArrayList<*>?) {}
}
