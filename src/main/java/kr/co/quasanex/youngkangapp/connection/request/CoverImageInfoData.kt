/*
 * Mutable description of one cover image: pixel width and height, size, URL and two type strings,
 * defaulting to zero or null.
 */
package kr.co.quasanex.youngkangapp.connection.request

class CoverImageInfoData {
    var height: Int = 0
        get
        set

    var image_source_type_string: String? = null
        get
        set

    var image_type_string: String? = null
        get
        set

    var size: Int = 0
        get
        set

    var url: String? = null
        get
        set

    var width: Int = 0
        get
        set
}
