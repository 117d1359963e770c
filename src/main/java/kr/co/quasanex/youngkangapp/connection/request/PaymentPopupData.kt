/*
 * Three nullable strings, null until set; price and date stay unparsed text.
 */
package kr.co.quasanex.youngkangapp.connection.request

class PaymentPopupData {
    var billing_date: String? = null
    var billing_price: String? = null
    var membership_name: String? = null
}
