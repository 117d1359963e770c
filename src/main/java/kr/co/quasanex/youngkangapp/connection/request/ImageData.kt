/*
 * Plain holder of seven optional image strings, each null until assigned; nothing checks their
 * format.
 */
package kr.co.quasanex.youngkangapp.connection.request

class ImageData {
    var background : String? = null
    var profile : String? = null
    var botm_banner: String? = null
    var cover      : String? = null
    var book       : String? = null
    var cd         : String? = null
    var list       : String? = null
}
