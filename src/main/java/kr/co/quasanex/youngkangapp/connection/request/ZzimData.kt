/*
 * Parsed page of items with pagination; after parsing it turns on cursor mode and lets each item
 * pick its cover URL.
 */
package kr.co.quasanex.youngkangapp.connection.request

import okhttp3.Headers
import kr.co.quasanex.youngkangapp.connection.AfterParseable
import kr.co.quasanex.youngkangapp.connection.model.ContentData

class ZzimData : AfterParseable {
    var pagination: PaginationData? = null
    var items: ArrayList<ZzimContentData> = arrayListOf()
    var zzims: ArrayList<ContentData> = arrayListOf()

    override fun afterParse(map: Headers) {
        // Skipped when pagination is null.
        pagination?.useCursor = true
        items.forEach {
            it.afterParse(map)
        }
    }
}
