/*
 * Immutable wallpaper record with id, display name, image and thumbnail URLs.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class WallpaperData(
    val id: Int = 0,
    val display_name: String? = null,
    val image_url: String? = null,
    val image_thumbnail_url: String? = null
)
