package kr.co.quasanex.youngkangapp.connection.request.category.model

import android.content.Context

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * tts_enabled defaults to true and direction_rtl to false. The other nullable flags default to
 * null.
 */
data class Contents(
    var offset: Int? = null,
    var subTitle: String = "",
    var tts_enabled: Boolean? = true,
    var isMore: Boolean = false,
    val is_closed: Boolean? = null,
    val user_personal_data: UserPersonalData? = null,
    var has_zzimmed: Boolean? = null,
    val is_original: Boolean? = null,
    var zzim_count: Int? = null,
    var serial_status: Int? = null,
    var direction_rtl: Boolean? = false,
    var comment_count: Int = 0,
    var star_average: Float = 0f,
    var is_support_footer: Boolean = false
) : ContentData() {

    /** The "more" placeholder flag, as the popular and hot lists read it (a call). */
    @JvmName("isMoreItem")
    fun isMore(): Boolean = isMore

    /**
     * Returns a label only for status 1 (ongoing) or 2 (ended). Status 0, null and any other value
     * all give null, so callers must handle a missing label.
     */
    fun getSerial(context: Context): String? {
        return when (serial_status) {
            0 -> {
                null
            }
            1 -> {
                context.getString(R.string.title_serial_on_going)
            }
            2 -> {
                context.getString(R.string.title_serial_end)
            }
            else -> {
                null
            }
        }
    }

    /** The server's popularity score; the popular list keeps its pages sorted by it, highest first. */
    var popularity: Float? = null
}
