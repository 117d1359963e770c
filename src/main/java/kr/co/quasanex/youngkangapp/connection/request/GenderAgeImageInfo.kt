/*
 * Holds an optional image reference with its width and height, all null by default.
 */
package kr.co.quasanex.youngkangapp.connection.request

data class GenderAgeImageInfo (
        val image : String? = null,
        val width: Int? = null,
        val height: Int? = null
)
