/*
 * Holds one reading position; only the inner tag index may be omitted, defaulting to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.epub

data class ViewerProgressData(val page:Int, val tag_index: Int,
                              val tag_inner_index: Int? = null, val progress: Float, val updated_at: String)
