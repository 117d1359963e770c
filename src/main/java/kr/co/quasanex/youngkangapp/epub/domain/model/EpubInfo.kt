/*
 * Holds one e-book's metadata, access and display settings as a single immutable value with no
 * behaviour of its own.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

/**
 * Equality and copy cover all twenty fields; downloadExpiredAt is a non-null Long, while the other
 * timestamps are nullable Strings.
 */
data class EpubInfo(

    val bookId: String,

    val title: String,

    val author: String,

    val imageUrl: String,

    val fileCode: String,

    val imagePath: String,

    val isPreview: Boolean,

    val ebook_resource_type: String?,

    val ttsEnabled: Boolean,

    val ageLimitTypeId: Int?,

    val ageLimitCheckResult: String?,

    val isFree: Boolean?,

    val purchaseExpiredAt: String?,

    val purchaseStartAt: String?,

    val closed: Boolean?,

    val closedAt: String?,

    val rentalExpireAt: String?,

    val contentAgeRestrictType: String?,

    val downloadExpiredAt: Long,

    val directionRtl: Boolean?
)
