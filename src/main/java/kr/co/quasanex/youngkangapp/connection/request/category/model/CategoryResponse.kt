/*
 * Wraps a category list that can gain a leading entry titled "전체" with a caller-given code.
 */
package kr.co.quasanex.youngkangapp.connection.request.category.model

data class CategoryResponse(
    var items: List<Category>?,
) {
    fun addAllCategory(
        code: String? = null
    ) {
        val category = Category(code = code, title = "전체")
        // Prepends to a mutable copy, so the original list is left untouched; null items become a
        // one-entry list.
        items = if (items == null) mutableListOf(category) else items!!.toMutableList().apply {
            add(
                0,
                category
            )
        }
    }
}
