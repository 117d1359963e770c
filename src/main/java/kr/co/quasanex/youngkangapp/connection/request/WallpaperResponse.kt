/*
 * Response body carrying an optional list of wallpaper entries, null by default.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class WallpaperResponse(
    val ad_splashes: ArrayList<WallpaperData>? = null
)
