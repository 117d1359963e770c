package app.category.ui2

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * What a category section of the category sheet reports (CategoryItem): a tapped category, or
 * [OnCategoryChanged] when its title row switches the shown category.
 */
fun interface CategoryAction {
    operator fun invoke(category: Category?)

    class OnCategoryChanged(val category: Category?)
}
