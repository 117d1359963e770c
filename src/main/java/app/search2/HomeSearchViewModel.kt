/*
 * Backs the search home with three LiveData holders: categories and content themes come from
 * server callbacks, and recent keywords come from the local search history database. Database work
 * runs on a single-thread IO dispatcher and publishes on viewModelScope. searchHistoryDatabase
 * must be assigned before any history call. A delete or clear only writes, so the screen sees the
 * change only after it calls loadSearchHistories again.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.main.APIMainTheme
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

/**
 * The search home: category overview, recent keywords and content themes (HomeSearchFragment).
 */
class HomeSearchViewModel : RequestTrackingViewModel() {

    /** 카테고리 */
    val queryHolder = MutableLiveData<CategoryResponse>()

    /**
     * Returns the same object as queryHolder, so observing either one gives the same values.
     */
    val queryHolderView get() = queryHolder

    /** 최근 검색어 */
    val categoryHolder = MutableLiveData<List<SearchHistory>>()

    val categoryHolderView get() = categoryHolder

    /** 콘텐츠 테마 */
    val pageHolder = MutableLiveData<ThemeResponse>()

    val pageHolderView get() = pageHolder

    /**
     * Any history call made before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var searchHistoryDatabase: SearchHistoryDatabase

    /** One database task at a time, in the order asked, so a delete lands before the reload after it. */
    private val dbDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun loadSearchHistories() {
        viewModelScope.launch {
            // getAll runs on the database dispatcher, and the list is assigned back on
            // viewModelScope's main dispatcher, so setting value happens on the main thread.
            categoryHolder.value = withContext(dbDispatcher) { searchHistoryDatabase.searchHistoryDao().getAll() }
        }
    }

    /**
     * The delete is queued behind any earlier database task and before any later reload.
     */
    fun deleteSearchHistory(history: SearchHistory) {
        viewModelScope.launch {
            withContext(dbDispatcher) { searchHistoryDatabase.searchHistoryDao().delete(history.id) }
        }
    }

    /** Deletes every recent keyword. */
    fun clearMessages() {
        viewModelScope.launch {
            withContext(dbDispatcher) { searchHistoryDatabase.searchHistoryDao().deleteAll() }
        }
    }

    /**
     * Another name for loadSearchHistories that does nothing extra.
     */
    fun getRecentlyViewedMessages() = loadSearchHistories()

    fun loadCategories(type: Common.CategoryViewType) {
        APICategoryList.Request().apply { this.type = type }.send(this, object : APIClient.Result<CategoryResponse?> {
            override fun onSuccess(code: Int, response: CategoryResponse?) {
                // A null body leaves the earlier categories in place.
                response?.let { queryHolder.value = it }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }

    fun loadMainContentTheme(contentType: String) {
        APIMainTheme.Request().apply { this.contentType = contentType }.send(this, object : APIClient.Result<ThemeResponse> {
            override fun onSuccess(code: Int, response: ThemeResponse?) {
                // A null body leaves the earlier themes in place.
                response?.let { pageHolder.value = it }
            }

            override fun onFailure(code: Int, message: String): Boolean = false
        })
    }
}
