/*
 * Holds one table-of-contents entry as a nullable depth and text pair.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class Toc(
    val depth: Int?,
    val text: String?,
)
