/*
 * One FAQ entry with an id, category, title and content, all nullable.
 */
package kr.co.quasanex.youngkangapp.connection.request

class FAQData {
    var id: Int? = 0
    var category_id: Int? = 0
    var title: String? = ""
    var content: String? = ""
}
