/*
 * Bundles an optional Category with a list of MonthItem groups and shared Meta and Paging, all
 * nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

data class MonthResponse (
    val category: Category?,
    val items: ArrayList<MonthItem>?,
    val meta: Meta?,
    val paging: Paging?
)
