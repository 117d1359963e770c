/*
 * Bundles nullable totals with a reassignable ActivityItem list and page; page defaults to 1, the
 * other fields to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

import java.util.ArrayList

data class UserActivityResponse(
    val total: Int? = null,
    val activity_total : Int? = null,
    val book_total : Int? = null,
    var items : ArrayList<ActivityItem>? = null,
    var page : Int? = 1
)
