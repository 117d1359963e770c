package kr.co.quasanex.youngkangapp.scene.viewModel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * The full category menu: the major categories as tiles ([categoryTopList]) and as a list with
 * their children ([categoryList]), and the category the search shows now ([currentCategory]).
 */
class MajorCategoryFilterViewModel : WelaaaBaseViewModel() {

    private val _currentCategory = MutableLiveData<Category?>(null)
    val currentCategory: LiveData<Category?> = _currentCategory

    private val _categoryTopList = MutableLiveData<CategoryResponse>()
    val categoryTopList: LiveData<CategoryResponse> = _categoryTopList

    private val _categoryList = MutableLiveData<CategoryResponse>()
    val categoryList: LiveData<CategoryResponse> = _categoryList

    /**
     * Index in [categoryList] of the major category holding [currentCategory]; null when none does.
     */
    var selectCategoryIndex: Int? = null
        private set

    fun setCurrentCategory(category: Category?) {
        _currentCategory.value = category
    }

    /**
     * The current category is [category] itself or one of its children.
     */
    fun isIncludeCategory(category: Category): Boolean {
        val current = currentCategory.value ?: return false
        return current.code == category.code || current.parent?.code == category.code
    }

    /**
     * [categories] behind an "all" entry (no id) that stands for [parent], or for every category
     * when there is no parent.
     */
    fun getCategoryAll(categories: List<Category>?, parent: Category? = null, allTitle: String): List<Category> {
        val all = Category(code = parent?.code, title = allTitle, parentTitle = parent?.title)
        return listOf(all) + categories.orEmpty()
    }

    /**
     * Loads the categories in the [s_type] layout: the list layout ([isChange]) into
     * [categoryList], the tiles into [categoryTopList].
     */
    fun loadCategoryList(s_type: Common.CategoryViewType, isChange: Boolean) {
        APICategoryList.Request().apply {
            type = s_type
        }.send(this, object : APIClient.Result<CategoryResponse?> {
            override fun onSuccess(code: Int, data: CategoryResponse?) {
                val response = data ?: return
                if (isChange) {
                    selectCategoryIndex = response.items?.indexOfFirst { isIncludeCategory(it) }?.takeIf { it >= 0 }
                    _categoryList.value = response
                } else {
                    _categoryTopList.value = response
                }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }
}
