/*
 * Holds the state of the search and category-browse screens and loads their content lists. The
 * entry point type picks one of two paths in loadContents: a keyword search with the selected
 * properties and content types, or a category listing with sort, offset and category code. Each
 * path posts its result to its own LiveData. Filter state lives in LiveData that setters replace
 * and reset methods restore, and isVisibleShortest ties the allowed sort to the content types and
 * category. A keyword search that returns items is also written to the search history store, but
 * only once db has been assigned.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.database.SearchHistory
import kr.co.quasanex.youngkangapp.common.database.SearchHistoryDatabase
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimDelete
import kr.co.quasanex.youngkangapp.connection.request.category.APICategory
import kr.co.quasanex.youngkangapp.connection.request.category.APICategoryList
import kr.co.quasanex.youngkangapp.connection.request.category.model.CategoryResponse
import kr.co.quasanex.youngkangapp.connection.request.category.APIContents
import kr.co.quasanex.youngkangapp.connection.request.category.APISearch
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.search.APISearchHot
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHotResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class SearchViewModel : WelaaaBaseViewModel() {

    /**
     * Search history store. While it is null, every history read and write in insertSearchHistory
     * is skipped by the safe calls.
     */
    var db: SearchHistoryDatabase? = null

    private val _categoryResult = MutableLiveData<ContentsResponse>()
    val categoryResult: LiveData<ContentsResponse> = _categoryResult

    private val _searchResult = MutableLiveData<ContentsResponse>()
    val searchResult: LiveData<ContentsResponse> = _searchResult

    private val _searchHot = MutableLiveData<SearchHotResponse>()
    val searchHot: LiveData<SearchHotResponse> = _searchHot

    /**
     * Decides which screen this model serves. loadContents returns without a request while it is
     * unset, and getFilterCount, isSearchNoResult and initSearchViewType all branch on it.
     */
    val searchEntryPointType = MutableLiveData<Common.SearchEntryPointType>()
    /**
     * Null means no search has been made, which isSearchHistoryView reads as the history screen.
     * loadSearchContents sends an empty string in its place.
     */
    val keyword = MutableLiveData<String?>(null)

    private val _currentCategory = MutableLiveData<Category?>(null)
    val currentCategory: LiveData<Category?> = _currentCategory

    private val _currentSmallCategory = MutableLiveData<Category?>(null)
    val currentSmallCategory: LiveData<Category?> = _currentSmallCategory

    /**
     * Starts as the single ALL entry. ALL stands for every other content type and is expanded by
     * the request parameter builders below.
     */
    private val _selectedContentType = MutableLiveData<ArrayList<Common.ContentTypeFilter>>(arrayListOf(Common.ContentTypeFilter.ALL))
    val selectedContentType: LiveData<ArrayList<Common.ContentTypeFilter>> = _selectedContentType

    private val _selectedSort = MutableLiveData<Common.SearchSortType>(Common.SearchSortType.DAILY_HOT)
    val selectedSort: LiveData<Common.SearchSortType> = _selectedSort

    private val _selectedProperties = MutableLiveData<MutableList<Common.SearchProperty>>(arrayListOf())
    val selectedProperties: LiveData<MutableList<Common.SearchProperty>> = _selectedProperties

    /**
     * Holds a view type name such as GRID or SINGLE, taken from preferences by initSearchViewType.
     * It is null until that call.
     */
    private val _searchViewType = MutableLiveData<String?>(null)
    val searchViewType: LiveData<String?> = _searchViewType

    fun contentTypeList(): List<Common.ContentTypeFilter> {
        return getCategoryFilter()
    }

    fun setProperty(propertyList: MutableList<Common.SearchProperty>) {
        _selectedProperties.value = propertyList
    }

    /**
     * The small category is set first, so an observer of currentCategory that reads
     * currentSmallCategory already finds the new value.
     */
    fun setCurrentCategory(category: Category?, smallCategory: Category? = null) {
        _currentSmallCategory.value = smallCategory
        _currentCategory.value = category
    }

    /**
     * Replaces the selection with one filter inside the same list object: ALL for null, otherwise
     * the filter matching the content type.
     */
    fun setServiceType(serviceType: Common.ContentType?) {
        _selectedContentType.value?.clear()
        if (serviceType == null) {
            _selectedContentType.value?.add(Common.ContentTypeFilter.ALL)
        } else {
            _selectedContentType.value?.add(
                when (serviceType) {
                    Common.ContentType.audiobook -> Common.ContentTypeFilter.AUDIOBOOK
                    Common.ContentType.webNovel -> Common.ContentTypeFilter.WEBNOVEL
                    Common.ContentType.klass -> Common.ContentTypeFilter.KLASS
                    Common.ContentType.eBook -> Common.ContentTypeFilter.EBOOK
                }
            )
        }
    }

    /**
     * A null sort leaves the current sort unchanged.
     */
    fun setSort(sort: Common.SearchSortType?) {
        sort?.also {
            _selectedSort.value = it
        }
    }

    /**
     * Tells whether the SHORTEST sort may be offered. Either the category allows it, or the only
     * selected type is AUDIOBOOK while the category is in its default state.
     */
    fun isVisibleShortest(): Boolean {
        // Default state means the category shows service types or has no code. For example, a
        // category with a code and is_service_type_visible false or null gives false here.
        val isDefaultServiceType = (currentCategory.value?.is_service_type_visible != true).let {
            if (it && currentCategory.value?.code != null) {
                false
            } else {
                true
            }
        }

        // For example, [AUDIOBOOK] with no current category gives true, while [AUDIOBOOK, EBOOK]
        // gives false unless the category sets sortable_by_shortest.
        val checkDefaultType = (selectedContentType.value?.size == 1 && selectedContentType.value?.contains(Common.ContentTypeFilter.AUDIOBOOK) == true && isDefaultServiceType)

        return (currentCategory.value?.sortable_by_shortest ?: false) || checkDefaultType
    }

    fun setKeyword(keyword: String?) {
        this.keyword.value = keyword
    }

    fun onResetFilterAndContentType() {
        onResetFilter()
        _selectedContentType.value = arrayListOf(Common.ContentTypeFilter.ALL)
    }

    fun onResetFilterAndSort() {
        onResetFilter()
        _selectedSort.value = Common.SearchSortType.DAILY_HOT
    }

    /**
     * Clears the property list in place. Content type and sort are reset only by the two wrappers
     * above.
     */
    fun onResetFilter() {
        _selectedProperties.value?.clear()
    }

    /**
     * Only the search screen counts filters, as the number of selected properties. The category
     * screen and an unset entry point give 0.
     */
    fun getFilterCount(): Int {
        return when (searchEntryPointType.value) {
            Common.SearchEntryPointType.CATEGORY -> 0
            Common.SearchEntryPointType.SEARCH -> selectedProperties.value?.size ?: 0
            else -> 0
        }
    }

    /**
     * Each Int is an ordinal of ContentTypeFilter, so [0] maps to the first enum constant. A
     * number outside the enum's range throws.
     */
    fun setContentTypeFilter(contentTypeList: ArrayList<Int>) {
        _selectedContentType.value?.clear()
        _selectedContentType.value = ArrayList(contentTypeList.map {
            enumValues<Common.ContentTypeFilter>()[it]
        })

        // After the types change, a SHORTEST sort that is no longer allowed falls back to
        // DAILY_HOT.
        if (!isVisibleShortest() && selectedSort.value == Common.SearchSortType.SHORTEST)
            setSort(Common.SearchSortType.DAILY_HOT)
    }

    /**
     * True only for a keyword search with no properties, ALL among the types and an empty first
     * page at offset 0. An empty result under filters or on a later page does not count.
     */
    fun isSearchNoResult(): Boolean {
        return searchEntryPointType.value == Common.SearchEntryPointType.SEARCH &&
            (keyword.value != null) &&
            selectedProperties.value.isNullOrEmpty() && selectedContentType.value?.contains(Common.ContentTypeFilter.ALL) == true &&
            searchResult.value?.items.isNullOrEmpty() &&
            searchResult.value?.offset == 0
    }

    fun isSearchHistoryView(): Boolean {
        return searchEntryPointType.value == Common.SearchEntryPointType.SEARCH && keyword.value == null
    }

    /**
     * Matches when any of the three fragments appears anywhere in the code, not only at its start.
     * A null category or code gives false.
     */
    fun isKidsCategory(category: Category?): Boolean {
        return when {
            category?.code?.contains("N17") == true -> true
            category?.code?.contains("N16") == true -> true
            category?.code?.contains("N24") == true -> true
            else -> false
        }
    }

    /**
     * A category without an id, or with service types hidden, gives false, and any level other
     * than LARGE gives true. A LARGE category with a null children list gives null.
     */
    fun hasChildCategory(): Boolean? {
        return when (val currentCategory = currentCategory.value) {
            null -> false
            else -> when {
                currentCategory.id == null -> false
                currentCategory.is_service_type_visible == false -> false
                currentCategory.level != "LARGE" -> true
                else -> currentCategory.children?.isNotEmpty()
            }
        }
    }

    /**
     * A LARGE category is its own major category. For any other level the parent is returned,
     * which may be null.
     */
    fun getMajorCategory(): Category? {
        return if (currentCategory.value?.level == "LARGE") {
            currentCategory.value
        } else {
            currentCategory.value?.parent
        }
    }

    fun getMiddleCategory(): Category? {
        return if (currentCategory.value?.level == "LARGE") {
            null
        } else {
            currentCategory.value
        }
    }

    /**
     * Keeps the first five characters, so an eight-character code yields its first five. A shorter
     * code comes back whole, and null gives an empty string.
     */
    fun getMiddleCategoryCode(smallCategoryCode: String?): String {
        return smallCategoryCode?.take(5) ?: ""
    }

    /**
     * Uses the same order as setCurrentCategory, so observers of currentCategory see the new small
     * category.
     */
    fun updateCategory(middleCategory: Category, smallCategory: Category?) {
        _currentSmallCategory.value = smallCategory
        _currentCategory.value = middleCategory
    }

    /**
     * The search and category screens keep separate stored view types in preferences.
     */
    fun initSearchViewType() {
        _searchViewType.value = if (searchEntryPointType.value == Common.SearchEntryPointType.SEARCH) {
            Pref.searchViewType
        } else {
            Pref.categoryViewType
        }
    }

    /**
     * Toggles the view type: GRID becomes SINGLE, and anything else, null included, becomes GRID.
     * The new name is stored for the current screen before the list reloads.
     */
    fun updateSearchViewType() {
        val changeViewType = if (searchViewType.value == "GRID") {
            Common.SearchViewType.SINGLE
        } else {
            Common.SearchViewType.GRID
        }

        if (searchEntryPointType.value == Common.SearchEntryPointType.SEARCH) {
            Pref.searchViewType = changeViewType.name
        } else {
            Pref.categoryViewType = changeViewType.name
        }

        _searchViewType.value = changeViewType.name
        // Called without an offset, so a search shows its loading indicator and a category listing
        // starts at offset 0.
        loadContents()
    }

    fun loadSearchHot() {
        val request = APISearchHot.Request()
        request.send(this, object : APIClient.Result<SearchHotResponse> {
            override fun onSuccess(code: Int, response: SearchHotResponse?) {
                response?.also {
                    _searchHot.postValue(it)
                }
            }

            // Returns false on failure, unlike the saving and removing requests further down,
            // which return true.
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Fetches one category at depth 1 and makes it current together with smallCategory. A null
     * response leaves the current category as it was.
     */
    fun loadCategory(categoryCode: String?, smallCategory: Category? = null) {
        val request = APICategory.Request()
        request.code = categoryCode
        request.depth = 1

        request.send(this, object : APIClient.Result<Category?> {
            override fun onSuccess(code: Int, response: Category?) {
                response?.also {
                    setCurrentCategory(it, smallCategory)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Search uses next as its cursor, and offset only for the loading flag and the response's
     * offset. The category listing sends offset itself, with null meaning 0.
     */
    fun loadContents(offset: Int? = null, next: String? = null) {
        // An unset entry point returns before any request is made.
        when (searchEntryPointType.value ?: return) {
            Common.SearchEntryPointType.SEARCH -> {
                loadSearchContents(next, offset)
            }
            Common.SearchEntryPointType.CATEGORY -> {
                loadCategoryContents(offset)
            }
        }
    }

    private fun loadSearchContents(cursor: String?, offset: Int?) {
        val request = APISearch.Request().apply {
            properties = selectedProperties.value
            this.cursor = cursor
            entityClasses = getParamSearchServiceType()
            keyword = this@SearchViewModel.keyword.value ?: ""
            // The loading indicator shows only for a first load, where offset is null.
            showLoading = offset == null
        }
        request.send(this@SearchViewModel, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                if (response != null) {
                    // Stamps the offset onto the response so that isSearchNoResult and observers
                    // can tell the first page, offset 0, from later ones.
                    response.offset = offset ?: 0
                    if (!response.items.isNullOrEmpty()) {
                        // Only keywords that returned items are recorded. A null keyword returns
                        // from onSuccess, which also skips the post below.
                        insertSearchHistory(keyword.value ?: return)
                    }
                    _searchResult.postValue(response)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    private fun loadCategoryContents(offset: Int?) {
        // The small category, when set, narrows the listing. Otherwise the current category's code
        // is used; either code may be null.
        val category = if (currentSmallCategory.value != null) currentSmallCategory.value?.code else currentCategory.value?.code
        val request = APIContents.Request().apply {
            this.type = getParamServiceType()
            this.sort = selectedSort.value
            this.offset = offset ?: 0
            this.category = category
        }
        request.send(this@SearchViewModel, object : APIClient.Result<ContentsResponse?> {
            override fun onSuccess(code: Int, response: ContentsResponse?) {
                response?.also {
                    it.offset = offset ?: 0
                    // A full page is taken to be 20 items. For example, 19 items end paging, while
                    // exactly 20 set hasNext and allow one more request.
                    it.hasNext = (it.items?.size ?: 0) >= 20
                    _categoryResult.postValue(it)
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * 서비스 타입별 필터 리스트
     */
    private fun getCategoryFilter(): List<Common.ContentTypeFilter> {
        // Kids categories drop WEBNOVEL from the offered filters. All other categories offer every
        // constant, ALL included.
        return if (isKidsCategory(currentCategory.value)) {
            enumValues<Common.ContentTypeFilter>().filter {
                it != Common.ContentTypeFilter.WEBNOVEL
            }
        } else {
            enumValues<Common.ContentTypeFilter>().toList()
        }
    }

    /**
     * 검색API에서 검색에 사용되는 서비스 타입.
     * "전체"는 그 외 값으로 변환해서 넘겨줌.
     */
    private fun getParamSearchServiceType(): ArrayList<Common.ContentTypeFilter> {
        // ALL anywhere in the selection expands to every other constant in enum order, so ALL
        // itself is not sent to the search request.
        return if (selectedContentType.value?.contains(Common.ContentTypeFilter.ALL) == true) {
            ArrayList<Common.ContentTypeFilter>().apply {
                enumValues<Common.ContentTypeFilter>().forEach {
                    if (it != Common.ContentTypeFilter.ALL) add(it)
                }
            }
        } else {
            selectedContentType.value ?: arrayListOf()
        }
    }

    /**
     * 콘텐츠API에서 검색에 사용되는 서비스 타입.
     * 카테고리가 서비스 타입을 노출하지 않으면 "전체" 외 모든 값을 넘겨줌.
     */
    private fun getParamServiceType(): String {
        // Only an explicit false hides service types; null falls through to the selection, which
        // may contain ALL. The entries are joined by their string forms with a comma and space,
        // for example two entries give "A, B".
        val typeList = if (currentCategory.value?.is_service_type_visible == false) {
            enumValues<Common.ContentTypeFilter>().filter { it != Common.ContentTypeFilter.ALL }
        } else {
            (selectedContentType.value ?: arrayListOf())
        }
        return typeList.joinToString(", ")
    }

    private fun insertSearchHistory(keyword: String) {
        // Runs on the Default dispatcher in a scope created here, apart from the view model's
        // request handling.
        CoroutineScope(Dispatchers.Default).launch {
            // An existing row for the keyword is deleted before the new one is inserted, so a
            // repeated keyword leaves no duplicate row.
            val existedHistory = db?.searchHistoryDao()?.getSearchHistory(keyword)

            existedHistory?.apply {
                db?.searchHistoryDao()?.delete(existedHistory.id)
            }

            db?.searchHistoryDao()?.apply {
                insert(
                    SearchHistory(0, keyword)
                )
            }


            db?.searchHistoryDao()?.apply {
                // deleteExtraItems runs after the insert, so the trimming counts the new entry.
                deleteExtraItems()
            }
        }
    }

    /**
     * On success, shows a snackbar whose action calls deleteCallback, letting the caller reverse
     * the addition. A failure returns true.
     */
    fun updateZzimAdd(id: Int, deleteCallback: () -> Unit) {
        val request = APILorsaVioZzimAdd.Request().also {
            it.id = id
            it.showLoading = true
        }

        request.send(this, object : APIClient.Result<APILorsaVioZzimAdd.Response> {
            override fun onSuccess(code: Int, response: APILorsaVioZzimAdd.Response?) {
                val snackBar = WelaaaSnackBar.make(R.string.zzimAddSuccess)
                snackBar.setAction("취소") {
                    deleteCallback()
                }
                snackBar.show()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return true
            }
        })
    }

    /**
     * Mirrors updateZzimAdd: on success the snackbar action calls addCallback to reverse the
     * removal, and a failure returns true.
     */
    fun updateZzimDelete(id: Int, addCallback: () -> Unit) {
        val request = APILorsaVioZzimDelete.Request().also {
            it.id = id
            it.showLoading = true
        }

        request.send(this, object : APIClient.Result<APILorsaVioZzim.Response> {
            override fun onSuccess(code: Int, response: APILorsaVioZzim.Response?) {
                val snackBar = WelaaaSnackBar.make(R.string.zzimDeleteSuccess)
                snackBar.setAction("취소") {
                    addCallback()
                }
                snackBar.show()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return true
            }
        })
    }

    // The small-category and special filters of the filter sheet, and the small categories it offers.
    private val _selectedSmallCategoryCode = MutableLiveData<MutableList<String>>(arrayListOf())
    val selectedSmallCategoryCode: LiveData<MutableList<String>> = _selectedSmallCategoryCode

    private val _selectedSpecial = MutableLiveData<MutableList<Common.SpecialType>>(arrayListOf())
    val selectedSpecial: LiveData<MutableList<Common.SpecialType>> = _selectedSpecial

    private val _categoryList = MutableLiveData<CategoryResponse>()
    val categoryList: LiveData<CategoryResponse> = _categoryList

    /**
     * Replaces the selected list with the caller's list object rather than copying its items.
     */
    fun setSmallCategoryCode(codeList: MutableList<String>) {
        _selectedSmallCategoryCode.value = codeList
    }

    /**
     * Replaces the selected list with the caller's list object, as setSmallCategoryCode does.
     */
    fun setSpecial(specialList: MutableList<Common.SpecialType>) {
        _selectedSpecial.value = specialList
    }

    /** The categories under [upperCode]; the answer lands in categoryList. */
    fun loadCategoryList(upperCode: String?) {
        // A null response leaves categoryList unchanged. The value is set directly here, while the
        // other loads use postValue.
        APICategoryList.Request().apply { parentCode = upperCode }.send(this, object : APIClient.Result<CategoryResponse?> {
            override fun onSuccess(code: Int, response: CategoryResponse?) {
                response?.also { _categoryList.value = it }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }
}
