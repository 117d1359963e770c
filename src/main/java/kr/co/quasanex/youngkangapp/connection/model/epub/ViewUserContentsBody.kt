/*
 * Generic payload carrying a list of items with optional page, bookId and clipCode.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class ViewUserContentsBody<T>(
    val page:Int?,
    val bookId:String?,
    val clipCode:String?,
    val data:List<T>
)
