/*
 * Holds one preset's id and two thumbnail URLs, and any of them may be null.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile.model

data class Preset(
    val id: Int?,
    val thumbnail_sample_url: String?,
    val thumbnail_image_url: String?,
)
