/*
 * Notice record in which content and title are val with empty defaults, while id and the nullable
 * fields stay reassignable.
 */
package kr.co.quasanex.youngkangapp.connection.request

class NoticeDetailData {
    var id: Int = 0
    val content: String = ""
    val title: String = ""
    var type : NoticeType?           = null
    var icon_image_url : String?     = null
    var published_at : String?       = null
    var is_new_feature:Boolean?      = null
}
