/*
 * Immutable snapshot of the last reading position in one book, given by page, tag and inner index,
 * plus progress and timestamps.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class EpubLatestHistory(
    val bookId: String,
    val pageIndex: Int,
    val pageTagIndex: Int,
    val pageTagInnerIndex: Int,
    val progress: Float,
    val updateAt: String,
    val subTitle: String?,
    val action: String?,
    val offlineCumulative: Long?,
    val offlineTtsCumulative: Long?,
    val fileCode: String,
    val updateTimeStamp: Long?,
)
