package kr.co.quasanex.youngkangapp.scene.viewModel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

/**
 * The middle and small categories under one major category. Each list starts with an "all"
 * entry (no id) standing for the category it was loaded for.
 */
class MiddleCategoryFilterViewModel : WelaaaBaseViewModel() {

    private val _middleCategories = MutableLiveData<CategoryResponse?>()
    val middleCategories: LiveData<CategoryResponse?> = _middleCategories

    private val _smallCategories = MutableLiveData<CategoryResponse?>()
    val smallCategories: LiveData<CategoryResponse?> = _smallCategories

    /**
     * A major category fills [middleCategories], a middle one [smallCategories]; the "all" entry
     * of the middle list has no children, so it empties the small list.
     */
    fun loadCategoryList(category: Category) {
        val isMajor = category.level == "LARGE"
        if (!isMajor && category.id == null) {
            _smallCategories.value = null
            return
        }
        APICategoryList.Request().apply {
            parentCode = category.code
            depth = 1
        }.send(this, object : APIClient.Result<CategoryResponse?> {
            override fun onSuccess(code: Int, data: CategoryResponse?) {
                val response = data ?: return
                if (!response.items.isNullOrEmpty()) response.addAllCategory(category.code)
                if (isMajor) _middleCategories.value = response else _smallCategories.value = response
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }
}
