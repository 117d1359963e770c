/*
 * Loads the e-books stored on the device and turns each into a DownloadData row for the offline
 * list, publishing the rows and their count through two StateFlows. Loading starts once, when the
 * ViewModel is created, and runs in viewModelScope. In offline mode it first builds a membership
 * record from the local user and stores it in Common.membershipInfo, before any row is built.
 * Popup state, permission checks and opening the viewer all go through the injected
 * EpubOffLineAdapter.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.ceil
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.model.DownloadData
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.get.GetLocalUserUseCase
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubOffLineAdapter

class EpubOffLineFragmentViewModel(
    private val epubOffLineAdapter: EpubOffLineAdapter,
    private val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    private val getLocalUserUseCase: GetLocalUserUseCase,
) : ViewModel() {

    /**
     * Holds an empty list until the load in getEpubInfoList finishes.
     */
    private val _epubList = MutableStateFlow<List<DownloadData>>(arrayListOf())
    val epubList = _epubList.asStateFlow()

    /**
     * Always set to the size of the list published just before it.
     */
    private val _totalFileCount = MutableStateFlow(0)
    val totalFileCount = _totalFileCount.asStateFlow()

    /**
     * Exposed straight from the adapter, so this ViewModel does not set it.
     */
    val popupType = epubOffLineAdapter.popupType

    init {
        getEpubInfoList()
    }

    private fun getEpubInfoList() {
        viewModelScope.launch {
            if (Utils.isOffLineMode()) {//오프라인 모드에서 멤버십 설정해줘야 열 수 있음.
                // A missing local user gives an empty membership type.
                val localUser = getLocalUserUseCase.invoke()
                val mem = APIMembershipCurrent.MembershipData()
                mem.membership_info = MembershipDetailData().apply {
                    type = localUser?.membership_type ?: ""
                }
                val localUser2 = getLocalUserUseCase.invoke()
                // A missing local user counts as suspended.
                mem.is_suspended = localUser2?.is_suspend ?: true
                // Outside offline mode this global is left untouched.
                Common.membershipInfo = mem
            }
            // A null result and any null entries are dropped, so the list may be empty.
            val list = getEpubInfoListUseCase.invoke()?.filterNotNull() ?: emptyList()
            val epubList = list.map { epubInfo ->
                DownloadData().apply {
                    cid = epubInfo.bookId
                    bestUrl = epubInfo.imagePath
                    title = epubInfo.title
                    play_time = ""
                    teacher = Teacher().apply {
                        name = epubInfo.author
                    }
                    contentType = Common.ContentType.eBook
                    // Bytes are divided twice by 1024 and rounded up. For example, 1,572,864 bytes
                    // gives 1.5 and then 2, and any nonzero file under 1 MB counts as 1.
                    file_size =
                        ceil(
                            BindingUtils.getFileSize(
                                File(
                                    EpubFilePathManager.getInternalEpubFilePath(
                                        WelaaaApplication.appContext,
                                        fileName = epubInfo.fileCode
                                    )
                                )
                            )
                                .div(1024.0)
                                .div(1024.0)
                                .toDouble()
                        ).toInt()
                    // The local user is fetched again for every book inside the map.
                    val localUser3 = getLocalUserUseCase()
                    membershipType = localUser3?.membership_type
                    // Only the first value of the checkPermission pair is used here. It decides
                    // whether the row is marked playable.
                    playable = epubOffLineAdapter.checkPermission(epubInfo.bookId).first
                }
            }

            // The list is published before the count, so a collector may briefly see the old
            // count.
            _epubList.value = epubList
            _totalFileCount.value = epubList.size
        }
    }

    /**
     * Forwards both arguments unchanged to the adapter.
     */
    fun openViewer(bookId: String, which: String) {
        epubOffLineAdapter.openViewer(bookId, which)
    }
}
