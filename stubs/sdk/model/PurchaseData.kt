// Stand-in for Samsung IAP's purchase result (a vendor SDK no registry serves): the purchase id a paid payment ends with.
package model

class PurchaseData(val productId: String, val purchaseId: String)
