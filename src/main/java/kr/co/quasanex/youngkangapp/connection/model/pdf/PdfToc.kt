/*
 * One table-of-contents entry: nullable text, page held as a string, nid and depth.
 */
package kr.co.quasanex.youngkangapp.connection.model.pdf

data class PdfToc(
    val text:String?,
    val page:String?,
    val nid:Int?,
    val depth:Int?
)
