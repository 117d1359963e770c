/*
 * Describes one keyword entry with a logo image and an action type and parameter; all fields are
 * optional, with id defaulting to 0 and is_wide to false.
 */
package kr.co.quasanex.youngkangapp.connection.request.main.model

data class KeywordItem(
    val id: Int? = 0,
    val title: String? = null,
    val logo_image_url: String? = null,
    val action_type: String? = null,
    val action_param: String? = null,
    val is_wide: Boolean? = false,
)
