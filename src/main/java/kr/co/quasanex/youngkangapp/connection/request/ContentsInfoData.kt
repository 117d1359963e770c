/*
 * Extends ContentData with age-limit, first-clip, next-content and series navigation fields,
 * marked @Keep so shrinking leaves the members that mapping code looks up by name.
 */
package kr.co.quasanex.youngkangapp.connection.request

import androidx.annotation.Keep

import kr.co.quasanex.youngkangapp.connection.model.ContentData

@Keep
class ContentsInfoData : ContentData() {

    var age_limit_type_id: Int? = null

    var first_clip_code: String? = null

    var age_limit_check_result: String? = ""

    var next_content_code: String? = ""

    var next_series_clip_code: String? = ""

    var prev_series_clip_code: String? = ""

    var series_count: Int? = 0

    /**
     * A val fixed at true, so every instance reports it and no setter exists.
     */
    val is_custom_drm: Boolean = true

    /**
     * Lists only the fields declared in this class, not those inherited from ContentData, and
     * prints null values as "null".
     */
    override fun toString(): String {
        var basicString = "ContentsInfoData"
        basicString += "(ageLimitCheckResult:$age_limit_check_result, ageLimitTypeId:$age_limit_type_id, firstClipCode:$first_clip_code, nextContentCode:$next_content_code, nextSeriesClipCode:$next_series_clip_code," +
                "prevSeriesClipCode:$prev_series_clip_code, seriesCount:$series_count)"
        return basicString
    }
}
