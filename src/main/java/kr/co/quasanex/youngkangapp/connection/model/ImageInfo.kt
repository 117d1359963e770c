/*
 * Describes one image's identity, source, type, order, size, darkness flag and URL, and supplies
 * cover dimensions that fall back together to fixed defaults.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class ImageInfo(
    var height: Int = 0,
    var image_id: String = "",
    var image_order_number: Int = 0,
    var image_source_id_comp: String = "",
    var image_source_type: Int = 0,
    var image_source_type_string: String = "",
    var image_type: Int = 0,
    var image_type_string: String = "",
    var is_dark: Boolean = false,
    var size: Int = 0,
    var url: String? = "",
    var width: Int = 0
) {
    /**
     * 너비나 높이가 0 이하이면 책 커버의 기본 사이즈(width: 192, height:277)를 사용한다.
     */
    fun getCoverWidth(): Int {
        // Both sides are checked, so width 300 with height 0 returns 192 and never mixes real and
        // default values.
        return if (width > 0 && height > 0) width
        else 192
    }

    fun getCoverHeight(): Int {
        return if (height > 0 && width > 0) height
        else 277
    }
}
