/*
 * Wraps a single nullable thumbnail image URL.
 */
package kr.co.quasanex.youngkangapp.connection.request.profile.model

data class ProfileImageResponse(
    val thumbnail_image_url: String?
)
