/*
 * Generic payload pairing a chapter number and title with a list of items.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

data class UserContentsBody<T>(
    val chapter:Int,
    val data:List<T>,
    val title:String
)
