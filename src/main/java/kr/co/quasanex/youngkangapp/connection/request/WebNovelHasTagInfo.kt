/*
 * Holds a title image, background images and string items, all optional and null by default.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class WebNovelHasTagInfo(
    val title_image_info: ImageInfo? = null,
    val bg_image_info_list: List<ImageInfo>? = null,
    val items: List<String>? = null
)
