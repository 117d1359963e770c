package app.category.ui2

import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * What a category section of the category sheet (CategoryItem) hands back: the sheet's handler
 * takes the picked category (null when the section had none).
 */
fun interface CategoryAction {
    operator fun invoke(category: Category?)

    /** A section's title row was picked: [category] becomes the sheet's choice. */
    class OnCategoryChanged(val category: Category?)
}
