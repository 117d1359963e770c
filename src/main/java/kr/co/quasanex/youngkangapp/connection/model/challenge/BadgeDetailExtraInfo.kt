/*
 * Holds one badge-detail item; every field is nullable, and only cover_image_info is a var, so it
 * alone can be reassigned.
 */
package kr.co.quasanex.youngkangapp.connection.model.challenge

import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

data class BadgeDetailExtraInfo(
    val id: Long?,
    val title: String?,
    val image_url: String?,
    val author_name: String?,       //작가 이름
    val is_comment: Boolean?,
    val type: String?,
    var cover_image_info: ImageInfo?
)
