// Stand-in for Samsung IAP's owned product (a vendor SDK no registry serves). status 2: paid, not yet acknowledged; 1: acknowledged.
package model

class OwnedItem(val productId: String, val purchaseId: String, var status: Int)
