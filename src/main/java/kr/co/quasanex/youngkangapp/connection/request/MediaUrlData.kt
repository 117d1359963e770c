/*
 * Two nullable strings, DASH and HLS, each null until set.
 */
package kr.co.quasanex.youngkangapp.connection.request

class MediaUrlData {
    var DASH: String? = null
    var HLS: String? = null
}
