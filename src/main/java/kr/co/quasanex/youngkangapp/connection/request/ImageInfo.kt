/*
 * Immutable image description where every property is nullable, so width and height may be absent.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class ImageInfo (
    val image       : String ? = null,      // 이미지 링크.
    val image_white : String ? = null,      // 이미지 링크.
    val width       : Int    ? = null,
    val height      : Int    ? = null,
)
