/*
 * Brand tab settings: image, enabled flag, title and deep link, all optional and null by default.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class BrandTabInfo(
    val tab_image_info: ImageInfo? = null,
    val is_brand_enabled: Boolean? = null,
    val brand_tab_title: String? = null,
    val deep_link: String? = null
)
