/*
 * Requires title and icon; data and description are optional, defaulting to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

data class Section(
    val title: String,
    val icon: Int,
    val data: String? = null,
    val description: String? = null
)
