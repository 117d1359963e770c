/*
 * Models a titled group of ContentData whose service type is worked out again on every read. The
 * numeric content_service_type is mapped first, and the stored main-tab preference is consulted
 * only when that number has no mapping.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class MonthItem (
    val id: Long?,
    val title: String?,
    val contents: ArrayList<ContentData>?,
    val content_service_type: Int? = null
) {
    // Falls back to the currently selected main tab when the server sends no known type
    val contentServiceType: Common.ServiceType?
        get() {
            // Only 0, 1, 3 and 4 are mapped; for example 3 returns EBOOK at once, while 2 or null
            // drop to the preference branch.
            return when (content_service_type) {
                0 -> Common.ServiceType.AUDIOBOOK
                1 -> Common.ServiceType.WEBNOVEL
                3 -> Common.ServiceType.EBOOK
                4 -> Common.ServiceType.KIDS
                else -> {
                    val type = Pref.currentMainType
                    // The preference string is matched against each tab's camelCase form, and a
                    // value matching none yields null, so callers must handle a missing type.
                    when (type) {
                        Common.MainTabType.AUDIOBOOK.camelCase -> Common.ServiceType.AUDIOBOOK
                        Common.MainTabType.WEBNOVEL.camelCase -> Common.ServiceType.WEBNOVEL
                        Common.MainTabType.EBOOK.camelCase -> Common.ServiceType.EBOOK
                        Common.MainTabType.KIDS.camelCase -> Common.ServiceType.KIDS
                        else -> null
                    }
                }
            }
        }
}
