/*
 * Holds the reading-detail reply and turns the status detail's count and minute changes into
 * comparison types for display. Both checks share one rule: an explicit unread flag means EMPTY,
 * and otherwise the sign of the change picks the type.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

import kr.co.quasanex.youngkangapp.common.Common

data class ReadingDetailResponse(
    val has_used_content: Boolean? = null,
    val random_quote: Quote? = null,
    val status_detail: StatusDetail? = null
){
    /** The comparisons read as properties, as the reading-record screens read them. */
    @get:JvmName("readingCountCompare")
    val readingCountCompareType: Common.CompareType get() = getReadingCountCompareType()
    /**
     * The JVM getter names are changed because the default getReadingCountCompareType and
     * getReadingTimeCompareType would clash with the functions below.
     */
    @get:JvmName("readingTimeCompare")
    val readingTimeCompareType: Common.CompareType get() = getReadingTimeCompareType()

    fun getReadingCountCompareType(): Common.CompareType {
        // A missing status detail or change counts as 0, so a null status detail yields SIMILAR,
        // while a change of -3 yields DECREASE.
        val compareCount = status_detail?.reading_count_change?:0
        return if(status_detail?.is_read == false){
            Common.CompareType.EMPTY
        }else if(compareCount > 0){
            Common.CompareType.INCREASE
        } else if(compareCount == 0){
            Common.CompareType.SIMILAR
        }else if(compareCount <= 0){
            Common.CompareType.DECREASE
        }else{
            Common.CompareType.EMPTY
        }
    }

    fun getReadingTimeCompareType(): Common.CompareType {
        val compareTime = status_detail?.reading_minutes_change?:0
        return if(status_detail?.is_read == false){
            Common.CompareType.EMPTY
        }else if(compareTime > 0){
            Common.CompareType.INCREASE
        } else if(compareTime == 0){
            Common.CompareType.SIMILAR
        }else if(compareTime <= 0){
            Common.CompareType.DECREASE
        }else{
            Common.CompareType.EMPTY
        }
    }
}
