/*
 * Backs a paged list of the user's content activity, such as purchased, zzim, in-progress or
 * finished items. The entry point type picks which request runs. Each request is built from the
 * selected content-type filters and, where one applies, the matching sort LiveData. Every
 * successful load stamps the requested page number onto the response and publishes it through
 * userActivityResponse. Deletions send the joined ids and then reload page 1. setEntryPointType
 * must run before dataLoad or dataDelete, because until it does both fall through to an empty
 * branch and send nothing.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatest
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APILatestDelete
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIPurchase
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzim
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIZzimDelete
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class LorsaVioContentsViewModel : WelaaaBaseViewModel() {

    private val _editMode = MutableLiveData(false)
    val editMode: LiveData<Boolean> get() = _editMode

    private val _contentList : MutableLiveData<Any> = MutableLiveData()
    private val contentList: LiveData<Any> = _contentList

    private val _entryPointType = MutableLiveData<Common.LorsaVioEntryPointType>()
    val entryPointType: LiveData<Common.LorsaVioEntryPointType> get() = _entryPointType

    private val _userActivityResponse = MutableLiveData<UserActivityResponse>()
    val userActivityResponse: LiveData<UserActivityResponse> get() = _userActivityResponse

    /**
     * 콘텐츠 타입 선택 값 container
     * */
    private val _selectedContentType: MutableLiveData<ArrayList<Common.ContentTypeFilter>> =
        MutableLiveData(arrayListOf(Common.ContentTypeFilter.ALL))
    /**
     * The list inside is changed in place by setContentTypeFilter and setServiceType without
     * assigning a new value, so observers get no new emission. The current selection is only read
     * when the next request is built.
     */
    val selectedContentType: LiveData<ArrayList<Common.ContentTypeFilter>> get() = _selectedContentType

    /**
     * 사용중 콘텐츠 필터링값 container
     * */
    val usingSortType : MutableLiveData<Common.UsingSortType> = MutableLiveData(Common.UsingSortType.LATEST)

    /**
     * 찜 콘텐츠 필터링값 container
     * */
    val zzimSortType : MutableLiveData<Common.ZzimSortType> = MutableLiveData(Common.ZzimSortType.RECENT)
    
    /**
     * 완료 콘텐츠 필터링값 container
     * */
    val completedSortType : MutableLiveData<Common.CompletedSortType> = MutableLiveData(Common.CompletedSortType.COMPLETION)

    /**
     * On success the response body is ignored and dataLoad() reloads page 1 for the current entry
     * point. On failure no reload happens.
     */
    private fun deleteLatest(removeContentList: List<Int>) {
        APILatestDelete.Request().apply {
            this.contentIds = getParamContentIds(removeContentList)
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                dataLoad()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    private fun deleteZzim(removeContentList: List<Int>) {
        APIZzimDelete.Request().apply {
            this.contentId = getParamContentIds(removeContentList)
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                dataLoad()
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Joins ids with a comma and a space: [3, 7, 12] gives "3, 7, 12", and an empty list gives an
     * empty string.
     */
    private fun getParamContentIds(removeContentList: List<Int>) : String {
        return removeContentList.joinToString(", ")
    }

    /**
     * When ALL is among the selected filters, it expands to every other ContentTypeFilter in
     * declaration order, so [ALL] becomes all the remaining values. Otherwise the selection is
     * sent as it stands, and a null value gives an empty list. Each filter is written with its
     * toString().
     */
    private fun getParamServiceType() : String {
        val contentTypeList: ArrayList<Common.ContentTypeFilter> =
            if ((selectedContentType.value as? ArrayList<Common.ContentTypeFilter>)?.contains(Common.ContentTypeFilter.ALL) == true) {
                ArrayList<Common.ContentTypeFilter>().apply {
                    Common.ContentTypeFilter.values().forEach { contentType ->
                        if (contentType != Common.ContentTypeFilter.ALL) {
                            add(contentType)
                        }
                    }
                }
            } else {
                selectedContentType.value as? ArrayList<Common.ContentTypeFilter> ?: arrayListOf()
            }
        return contentTypeList.joinToString(", ")
    }

    /**
     * 완전히 읽었어요 탭 데이터 load
     * */
    private fun loadCompleted(page: Int) {
        APILatest.Request().apply {
            this.page = page
            this.profile = "LORSAVIO".lowercase()
            this.contentServiceType = getParamServiceType()
            this.sort = completedSortType.value?.param
            this.statusType = Common.CompletelyReadType.FINISHED
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.run {
                    this.page = page
                    _userActivityResponse.value = this
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * 사용중 탭 데이터 load
     * */
    private fun loadLatest(page: Int) {
        APILatest.Request().apply {
            this.page = page
            this.profile = "LORSAVIO".lowercase()
            this.contentServiceType = getParamServiceType()
            this.sort = usingSortType.value?.param
            this.statusType = Common.CompletelyReadType.PROGRESS
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.run {
                    this.page = page
                    _userActivityResponse.value = this
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Unlike the other loaders, this request sends no profile and no sort, only the content types
     * and the page.
     */
    private fun loadPurchase(page: Int) {
        APIPurchase.Request().apply {
            this.contentTypes = getParamServiceType()
            this.page = page
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.run {
                    this.page = page
                    _userActivityResponse.value = this
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * Sorted by zzimSortType, with no status filter.
     */
    private fun loadZzim(page: Int) {
        APIZzim.Request().apply {
            this.page = page
            this.profile = "LORSAVIO".lowercase()
            this.contentServiceType = getParamServiceType()
            this.sort = zzimSortType.value?.param
        }.send(this, object : APIClient.Result<UserActivityResponse> {
            override fun onSuccess(code: Int, response: UserActivityResponse?) {
                response?.run {
                    this.page = page
                    _userActivityResponse.value = this
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /**
     * The choices offered depend on the entry point: PURCHASE leaves out EBOOK and DOWNLOAD leaves
     * out WEBNOVEL. Any other entry point, including an unset one, returns every filter, ALL
     * included.
     */
    fun contentTypeList(): List<Common.ContentTypeFilter> {
        return when (entryPointType.value) {
            Common.LorsaVioEntryPointType.PURCHASE ->
                Common.ContentTypeFilter.values().filter {
                    it != Common.ContentTypeFilter.EBOOK
                }
            Common.LorsaVioEntryPointType.DOWNLOAD ->
                Common.ContentTypeFilter.values().filter {
                    it != Common.ContentTypeFilter.WEBNOVEL
                }
            else -> Common.ContentTypeFilter.values().toList()
        }
    }

    /**
     * RECENT and COMPLETED share the same delete request. PURCHASE, DOWNLOAD and an unset entry
     * point do nothing.
     */
    fun dataDelete(removeList: List<Int>) {
        when (entryPointType.value) {
            Common.LorsaVioEntryPointType.ZZIM -> deleteZzim(removeList)
            Common.LorsaVioEntryPointType.RECENT, Common.LorsaVioEntryPointType.COMPLETED -> deleteLatest(removeList)
            else -> {}
        }
    }

    /**
     * Defaults to the first page. DOWNLOAD and an unset entry point load nothing, so
     * userActivityResponse keeps its previous value.
     */
    fun dataLoad(page: Int = 1) {
        when (entryPointType.value) {
            Common.LorsaVioEntryPointType.PURCHASE -> loadPurchase(page)
            Common.LorsaVioEntryPointType.ZZIM -> loadZzim(page)
            Common.LorsaVioEntryPointType.RECENT -> loadLatest(page)
            Common.LorsaVioEntryPointType.COMPLETED -> loadCompleted(page)
            else -> {}
        }
    }

    /**
     * 데이터가 하나도 없는 유무
     * */
    fun isDataEmpty(): Boolean {
        // Returns true only when the latest response is page 1 and its items are null or empty. An
        // empty later page, or no response yet, returns false.
        userActivityResponse.value?.run {
            if (page == 1 && items.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Each Int is an index into ContentTypeFilter.values() in declaration order, so [1, 3] selects
     * values[1] and values[3]. An index outside that range throws. Nothing is reloaded here, so a
     * dataLoad call must follow for the new filter to take effect.
     */
    fun setContentTypeFilter(contentTypeList: ArrayList<Int>) {
        _selectedContentType.value?.clear()
        val values = Common.ContentTypeFilter.values()
        contentTypeList.forEach {
            _selectedContentType.value?.add(values[it])
        }
    }

    /**
     * The value is set before dataLoad() because dataLoad reads entryPointType.value to choose the
     * request.
     */
    fun setEntryPointType(entryPointType: Common.LorsaVioEntryPointType) {
        this._entryPointType.value = entryPointType
        dataLoad()
    }

    /**
     * 전달된 서비스 타입으로 콘텐츠 필터 재설정.
     * */
    fun setServiceType(serviceType: Common.ContentType?) {
        // A null argument leaves the current selection untouched. Otherwise the selection is
        // replaced by the single matching filter, and no reload is started.
        serviceType?.run {
            _selectedContentType.value?.clear()
            _selectedContentType.value?.add(
                when(this) {
                    Common.ContentType.audiobook -> Common.ContentTypeFilter.AUDIOBOOK
                    Common.ContentType.webNovel -> Common.ContentTypeFilter.WEBNOVEL
                    Common.ContentType.klass -> Common.ContentTypeFilter.KLASS
                    Common.ContentType.eBook -> Common.ContentTypeFilter.EBOOK
                }
            )
        }
    }

    /**
     * Only flips the flag for observers; no data is loaded or deleted here.
     */
    fun updateEditMode(isEditMode: Boolean) {
        _editMode.value = isEditMode
    }
}
