/*
 * Plain holder for a teacher's id, name, headline, memo and images.
 */
package kr.co.quasanex.youngkangapp.connection.request

class TeacherData {
    var headline: String? = ""
    var id: Long = 0
    var images: ImageData? = ImageData()
    var memo: String? = ""
    var name: String? = ""
}
