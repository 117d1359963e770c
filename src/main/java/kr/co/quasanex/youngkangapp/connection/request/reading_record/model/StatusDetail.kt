package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kotlin.math.abs
import kotlin.math.roundToInt
import app.util.AppUtil

/**
 * All fields are nullable, so every derived text below treats a missing value as 0.
 */
data class StatusDetail(
    val is_read: Boolean? = null,  // 독서 등록여부 (true 독서등록, false 독서미등록)
    val reading_categories: List<ReadingCategory>? = null,
    val reading_count: Int? = null,  // 독서권수
    val reading_count_change: Int? = null,  // 독서 변화 (양수이면 증가, 음수면 감소)
    val reading_minutes: Float? = null,  // 독서시간
    val reading_minutes_change: Int? = null,  // 독서시간 변화
) {
    /**
     * The minutes are cut to whole numbers before the check. For example, 30.0 gives "1", 150.0
     * gives "2" because the division floors, and null or 0.5 gives "0".
     */
    val readingHours: String  // 독서시간 (시간 단위, 1~59분이면 1시간)
        get() = if ((reading_minutes?.toInt()?:0) > 0 && (reading_minutes?.toInt()?:0) < 60) {
            "1"
        } else {
            AppUtil.formatThousands(reading_minutes?.div(60)?.toInt()?:0)
        }

    /**
     * The minutes are divided by 60.0 and rounded before the sign is dropped. For example, -90
     * becomes -1.5, which is then rounded and made positive.
     */
    private val readingHoursChange: String  // 독서시간의 변화 - 시간 단위 (정수만), 음수면 절대값으로
        get() = AppUtil.formatThousands(abs(((reading_minutes_change?:0) / 60.0).roundToInt()))

    /**
     * A change of 0 or of 60 minutes or more shows as hours, so 0 shows as "0 h". A change of -45
     * shows as "45 min".
     */
    val readingChangeTime: String  // 변화 독서시간 - 1시간 미만이면 00분, 그 외에는 00시간
        get() = if (abs(reading_minutes_change?:0) in 1..59) {
            "${abs(reading_minutes_change?:0)} min"
        } else {
            "${readingHoursChange} h"
        }

    /**
     * The sign is dropped here, so callers must read reading_count_change itself to know the
     * direction.
     */
    val readingCountChange: String  // 변화 독서권수 - 절대값, 단위 생략
        get() = AppUtil.formatThousands(abs(reading_count_change?:0))
}
