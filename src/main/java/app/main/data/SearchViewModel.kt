/*
 * Holds the search and category screen state as LiveData and sends the list, category and bookmark
 * requests built from that state. Callers set entryPointType, keyword, properties, category,
 * filters and sort, then call loadResults. It picks the search or the category request by entry
 * point and hands the reply to a callback object that is given this model. Many getters, such as
 * categoryHolderView, responses and layoutType, return the same LiveData object as another
 * property, so a write through one is seen through all of them. Filter and sort options are worked
 * out on demand from the current category and filters.
 */
package app.main.data

import androidx.lifecycle.MutableLiveData
import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.category.APICategory
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.APISearch
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHotResponse
import kotlin.Function0

class SearchViewModel : RequestTrackingViewModel() {

    /** 카테고리 콘텐츠 결과 */
    val categoryHolder = MutableLiveData<ContentsResponse>()

    /**
     * Returns the very same MutableLiveData as categoryHolder, not a read-only copy.
     */
    val categoryHolderView get() = categoryHolder

    /** 검색 결과 */
    val queryHolder = MutableLiveData<ContentsResponse>()

    val queryHolderView get() = queryHolder

    /**
     * A second alias of queryHolder; queryHolderView and responses both return that one object.
     */
    val responses get() = queryHolder

    /** 인기 검색어 */
    val pageHolder = MutableLiveData<SearchHotResponse>()

    val pageHolderView get() = pageHolder

    /**
     * searchHot and pageHolderView both return pageHolder itself.
     */
    val searchHot get() = pageHolder

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException; nothing in this class reads it.
     */
    lateinit var searchHistoryDatabase: SearchHistoryDatabase

    /** 최초로 이 앱에 진입했던 목적 */
    val entryPointType = MutableLiveData<Common.SearchEntryPointType?>()

    // 뷰 모델 공용

    val keyword = MutableLiveData<String?>(null)

    val category = MutableLiveData<Category?>(null)

    val categoryView get() = category

    val contentTypeHolder = MutableLiveData<Category?>(null)

    val contentTypeHolderView get() = contentTypeHolder

    /**
     * Starts as a list holding only ALL; setContentType and loadResults read this list, and
     * setContentType edits it in place.
     */
    val contentFilters = MutableLiveData<ArrayList<Common.ContentTypeFilter>?>(
        arrayListOf(Common.ContentTypeFilter.ALL)
    )

    val contentFiltersView get() = contentFilters

    /** 필터 옵션 목록 */
    fun contentFilterOptions(): List<Common.ContentTypeFilter> {
        // A category code starting with N17, N16 or N24 drops WEBNOVEL from the options; a null
        // category or null code keeps every value, ALL included.
        return if (category.value?.code?.let { it.startsWith("N17") || it.startsWith("N16") || it.startsWith("N24") } == true) {
            Common.ContentTypeFilter.values().filter { it != Common.ContentTypeFilter.WEBNOVEL }
        } else {
            Common.ContentTypeFilter.values().toList()
        }
    }

    val sortType = MutableLiveData<Common.SearchSortType>(Common.SearchSortType.DAILY_HOT)

    val sortTypeView get() = sortType

    /** 쿼리 프로퍼티 */
    val properties = MutableLiveData<ArrayList<Any?>>(ArrayList())

    val propertiesView get() = properties

    /** 데이터 커서 */
    val cursorHolder = MutableLiveData<Any?>(null)

    val cursorHolderView get() = cursorHolder

    /** The result list's layout ("GRID" or a list), which SearchRequest keeps in cursorHolder. */
    val layoutType get() = cursorHolder

    /**
     * viewType, layoutType, cursorHolderView and cursorHolder all return one LiveData, so setting
     * any of them replaces the value seen through the others.
     */
    val viewType get() = cursorHolder

    /**
     * Throws NullPointerException while entryPointType has no value, so entryPointType must be set
     * first.
     */
    fun entryPoint(): Common.SearchEntryPointType = entryPointType.value!!

    /** 쿼리 프로퍼티 개수 */
    fun resultCount(): Int = when (entryPointType.value) {
        // Counts properties only for SEARCH; any other entry point, a null entry point or a null
        // list gives 0.
        Common.SearchEntryPointType.SEARCH -> propertiesView.value?.size ?: 0
        else -> 0
    }

    /** 정렬 기능 사용 여부 조회 */
    fun shouldShowSort(): Boolean {
        // True when the category allows the shortest sort. It is also true when the category shows
        // its service type, or there is no category code, and the filters are exactly [AUDIOBOOK].
        // For example, no category with filters [AUDIOBOOK, EBOOK] gives false, because the list
        // size is 2.
        return (
            ((categoryView.value?.is_service_type_visible == true) || (categoryView.value?.code == null)) &&
                ((contentFiltersView.value?.size == 1) && (contentFiltersView.value?.contains(Common.ContentTypeFilter.AUDIOBOOK) == true))
            ) ||
            (categoryView.value?.sortable_by_shortest == true)
    }

    fun loadCategory(code: String?, previous: Category?) {
        val api = APICategory.Request()
        api.code = code
        api.depth = 1
        // Asks for one depth level under code; previous is passed along with this model to the
        // callback that handles the reply.
        api.send(this, CategorySelectCallback(this, previous))
    }

    /** 리스트 조회 */
    fun loadResults(page: Int? = null, cursor: String? = null) {
        // Returns without sending anything while entryPointType is unset.
        when (entryPointType.value ?: return) {
            Common.SearchEntryPointType.SEARCH -> {
                val api = APISearch.Request()
                // Unchecked cast: an element of properties that is not a SearchProperty is only
                // caught where it is read as one.
                api.properties = propertiesView.value as List<Common.SearchProperty?>?
                api.cursor = cursor
                // ALL anywhere in the list expands to every other filter value; for example, [ALL,
                // EBOOK] sends every value except ALL.
                val filters = if (contentFiltersView.value?.contains(Common.ContentTypeFilter.ALL) == true) {
                    val list = ArrayList<Common.ContentTypeFilter>()
                    Common.ContentTypeFilter.values().forEach {
                        if (it != Common.ContentTypeFilter.ALL) {
                            list.add(it)
                        }
                    }
                    list
                } else {
                    contentFiltersView.value ?: arrayListOf()
                }
                api.entityClasses = filters
                api.keyword = keyword.value ?: ""
                // A null page marks the first load, the only case that shows the loading
                // indicator; page is not put on the request but passed to the callback.
                api.showLoading = page == null
                api.send(this, ContentsPageWithQueryCallback(page, this))
            }
            Common.SearchEntryPointType.CATEGORY -> {
                // A selected content type's code takes over from the category's own code.
                val categoryCode = if (contentTypeHolderView.value != null) {
                    contentTypeHolder.value?.code
                } else {
                    category.value?.code
                }
                val api = APIContents.Request()
                // Only an explicit false sends every non-ALL filter instead of the chosen ones; a
                // null category or flag keeps the chosen filters.
                val filters = if (category.value?.is_service_type_visible == false) {
                    val list = ArrayList<Common.ContentTypeFilter>()
                    Common.ContentTypeFilter.values().forEach {
                        if (it != Common.ContentTypeFilter.ALL) {
                            list.add(it)
                        }
                    }
                    list
                } else {
                    contentFiltersView.value ?: arrayListOf()
                }
                // Filters are sent as one string joined with ", " from their toString values;
                // unlike the search branch, a chosen ALL is sent as it is.
                api.type = filters.joinToString(", ")
                api.sort = sortTypeView.value
                // The page number doubles as the offset, 0 on the first load.
                api.offset = page ?: 0
                api.category = categoryCode
                api.send(this, ContentsPageCallback(page, this))
            }
        }
    }

    /** 콘텐츠 타입 설정 */
    fun setContentType(contentType: Common.ContentType?) {
        // Edits the held list in place without setting a new value, so this call sends LiveData
        // observers no notification; a null list makes the whole call a no-op.
        contentFiltersView.value?.clear()
        // A null type means all types, stored as the single filter ALL.
        if (contentType == null) {
            contentFiltersView.value?.add(Common.ContentTypeFilter.ALL)
        } else {
            contentFiltersView.value?.add(
                when (contentType) {
                    Common.ContentType.audiobook -> Common.ContentTypeFilter.AUDIOBOOK
                    Common.ContentType.webNovel -> Common.ContentTypeFilter.WEBNOVEL
                    Common.ContentType.klass -> Common.ContentTypeFilter.KLASS
                    Common.ContentType.eBook -> Common.ContentTypeFilter.EBOOK
                }
            )
        }
    }

    fun addBookmark(contentId: Int, callback: Function0<Any?>) {
        val api = APILorsaVioZzimAdd.Request()
        api.id = contentId
        api.showLoading = true
        // Always shows the loading indicator; callback is handed to ZzimAddCallback along with the
        // request.
        api.send(this, ZzimAddCallback(callback))
    }

    /** Requests the list again from its first page, as after the layout is switched. */
    fun refresh() = loadResults()
}
