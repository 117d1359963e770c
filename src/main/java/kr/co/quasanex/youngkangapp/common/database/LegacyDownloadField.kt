/*
 * Holds one downloaded clip's record as plain values: keys, owner, content path, titles, play
 * times, sizes, DRM license details and view limit date.
 */
package kr.co.quasanex.youngkangapp.common.database

/**
 * Every field is a String except id, and only oid and id may be null.
 */
data class LegacyDownloadField(
    val clipKey: String,
    val groupKey : String,
    val userId: String,
    val contentPath : String,
    val groupTitle: String,
    val clipTitle: String,
    val groupImage: String,
    val contentType: String,
    val author: String,
    val clipPlayTime: String,
    val groupPlayTime: String,
    val fileSize: String,
    val drmLicenseUrl: String,
    val drmSchemeUuid: String,
    val oid: String?,
    val thumbnailImg: String,
    val groupContentScnt: String,
    val view_limitdate: String,
    val modified: String,
    val id: Int?,
    val totalSize: String,
    val cid: String

)
