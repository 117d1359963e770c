/*
 * Holds paging state: fromHeaders fills it from response headers, and next turns it into a page
 * number or a cursor token depending on useCursor.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import android.util.Log

class PaginationData {
    var current_page: Int = 1
    var next_page: Int = 1
    var per_page: Int = 0
    var total: Int = 0
    var has_next: Boolean = false
    var is_loading: Boolean = false
    var cursors: PaginationCursorData? = null
    var useCursor: Boolean = false

    /**
     * Null headers change nothing, absent headers keep the current values, and non-numeric counts
     * throw NumberFormatException.
     */
    fun fromHeaders(headers: Headers?) {
        if (headers != null) {
            headers.get("Pagination-Page")?.let {
                current_page = Integer.parseInt(it)
            }
            headers.get("Pagination-Limit")?.let {
                per_page = Integer.parseInt(it)
            }
            headers.get("Pagination-Has-Next")?.let {
                Log.d("pagetest11", it.toString())
                // Only exactly "1" or "True" give true, so "true" gives false.
                has_next =
                    java.lang.Boolean.parseBoolean(if (it.equals("1") || it.equals("True")) "true" else "false")
            }
            headers.get("Pagination-Count")?.let {
                total = Integer.parseInt(it)
            }
            // Page 3 with has_next gives next_page 4; otherwise next_page keeps its old value.
            if (has_next) {
                next_page = current_page + 1
            }
        }
    }

    val next: String?
        get() = if (useCursor) {
            // Equal cursors, including a null cursors object, yield an empty string.
            if (cursors?.next == cursors?.prev) ""
            else cursors?.next
        } else next_page.toString()

    inner class PaginationCursorData {
        var next: String = ""
        val prev: String = ""
    }
}
