/*
 * Holds a purchase's start and expiry times as strings, defaulting to empty.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class PurchaseDate(
    val expire_at: String? = "",
    val start_at: String? = "" )
