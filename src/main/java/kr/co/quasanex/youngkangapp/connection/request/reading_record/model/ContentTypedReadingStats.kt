/*
 * Holds one optional ReadingStatus per content kind, each null unless supplied.
 */
package kr.co.quasanex.youngkangapp.connection.request.reading_record.model

data class ContentTypedReadingStats (
    val audiobook             : ReadingStatus? = null,
    val ebook             : ReadingStatus? = null,
    val klass             : ReadingStatus? = null
)
