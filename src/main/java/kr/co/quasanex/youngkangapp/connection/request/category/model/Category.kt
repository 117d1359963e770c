/*
 * Holds one category record whose fields are all nullable with null defaults, so any subset can be
 * built; the mutable children and parent fields let records link into a tree.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class Category(
    val id: Long? = null,
    val code: String? = null,
    val show_main: Boolean? = null,
    var title: String? = null,
    val level: String? = null,
    val badge_image_url: String? = null,
    val icon_image_url: String? = null,
    val background_image_url: String? = null,
    val is_new: Boolean? = null,
    var children: List<Category>? = null,
    var parent: Category? = null,
    val sortable_by_shortest: Boolean? = null,
    var parentTitle: String? = null,
    val is_service_type_visible: Boolean? = null,
    val name: String? = null
)
