/*
 * Mutable clip fields, all nullable, though align starts at 0 rather than null.
 */
package kr.co.quasanex.youngkangapp.connection.request

class Meta {
    var clip_id: Int? = null
    var clip_code: String? = null
    var title: String? = null
    var play_time: Long? = null
    var align: Int? = 0

}
