/*
 * Holds a badge's title, type and value, each nullable and defaulting to null.
 */
package kr.co.quasanex.youngkangapp.connection.model

data class Badge(
    val title: String? = null,
    val type: String? = null,
    val value: String? = null
)
