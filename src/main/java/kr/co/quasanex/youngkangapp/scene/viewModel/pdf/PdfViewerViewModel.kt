package kr.co.quasanex.youngkangapp.scene.viewModel.pdf

import epubcheck.EpubCheckManager
import viewer.EpubHistoryManager
import viewer.SleepTimer
import viewer.TtsManager
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APICheckContentSeries
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubSettingSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ProgressManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsEmptyUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsUiState
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.PdfSettings
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import kr.co.quasanex.youngkangapp.R
/**
 * PdfViewerFragment에서 공통적으로 사용되는 UI State 데이터를 관리하는 ViewModel 입니다.
 *
 * @property epubSleepTimer 취침 예약 시간을 설정하는 [SleepTimer] 입니다.
 * @property pdfFileManager PDF 파일에 대한 데이터를 관리하고는 [PdfFileManager] 입니다.
 * @property progressManager 컨텐츠 진행률을 관리하는 [ProgressManager] 입니다.
 * @property epubTTSManager TTS 기능을 관리하는 [TtsManager] 입니다.
 * @property pdfSettingManager PDF 설정값을 관리하는 [PdfSettingManager] 입니다.
 * @property epubCheckManager PDF 파일이 정상정인지 사용할 수 있는지 확인하는 [EpubCheckManager] 입니다.
 * @property epubHistoryManger PDF 히스토리를 관리하는 [EpubHistoryManager] 입니다.
 * @property epubSettingSaveLoadManager PDF 설정값을 저장/불러오기 할 수 있도록 도와주는 [EpubSettingSaveLoadManager] 입니다.
 */
class PdfViewerViewModel(
    private val epubSleepTimer: SleepTimer,
    private val pdfFileManager: PdfFileManager,
    private val progressManager: ProgressManager,
    private val epubTTSManager: TtsManager,
    private val pdfSettingManager: PdfSettingManager,
    private val epubCheckManager: EpubCheckManager,
    private val epubHistoryManger: EpubHistoryManager,
    private val epubSettingSaveLoadManager: EpubSettingSaveLoadManager
) : WelaaaBaseViewModel() {

    /**
     * PDF 파일의 Renderer 를 내보냅니다.
     */
    val renderer = pdfFileManager.renderer
    private val toc = pdfFileManager.toc
    private var _tocJob: Job? = null

    /**
     * PdfManager 의 [PdfSettingManager] 인스턴스를 내보냅니다.
     *
     * @return PdfSettingManager 인스턴스
     */
    val settingManager = pdfSettingManager

    /**
     * PDF 파일을 Viewer 에 보여주기 위한 정보를 관리하는 StateFlow 입니다.
     * [renderer] 의 PDF 파일이 렌더링할 때 필요한 설정값들을 담아 보냅니다.
     */
    @JvmField val rendering = combine(
        pdfFileManager.renderer,
        pdfSettingManager.bothSide,
        pdfSettingManager.method,
        pdfSettingManager.isFirstVisiblePage
    ) { renderer, bothSide, method, isFirstVisiblePage ->
        Rendering(renderer, bothSide, method, isFirstVisiblePage)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = Rendering(
            renderer = pdfFileManager.renderer.value,
            bothSide = pdfSettingManager.bothSide.value,
            method = pdfSettingManager.method.value,
            isFirstVisiblePage = pdfSettingManager.isFirstVisiblePage.value
        )
    )

    /**
     * All three labels start empty; bottomProgress reads an empty page or total label as not known
     * yet and shows nothing.
     */
    private val _internalTotalPageLabel = MutableStateFlow("")
    private val _internalPageLabel = MutableStateFlow("")
    private val _internalPercentLabel = MutableStateFlow("")

    /**
     * 현재 보고 있는 페이지의 라벨을 내보냅니다.
     */
    val pageLabel = combine(
        _internalPageLabel,
        _internalTotalPageLabel,
    ) { pageLabel, totalPageLabel ->
        if (totalPageLabel.isNotEmpty() && pageLabel.isNotEmpty()) {
            "($pageLabel / $totalPageLabel)"
        } else {
            ""
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = ""
    )

    /**
     * 현재 페이지에 대한 [BottomInfoType]에 따른 진행정보를 내보냅니다.
     */
    @JvmField val bottomProgress = combine(
        pdfSettingManager.bottomInfoType,
        _internalTotalPageLabel,
        _internalPageLabel,
        _internalPercentLabel,
    ) { bottomType, totalPageLabel, pageLabel, percentLabel ->
        if (isPreview()) {
            // Preview content shows no bottom progress whatever bottomInfoType is. isPreview reads
            // permissionData directly, so a change there shows only after one of the combined
            // flows emits again.
            return@combine Pair("", "")
        }
        when (bottomType) {
            is BottomInfoType.None -> Pair("", "")
            is BottomInfoType.Progress -> Pair(percentLabel, "")
            is BottomInfoType.Page -> {
                // Both labels start empty, so page text appears only after setPageLabel and
                // setTotalPageLabel have been called.
                if (totalPageLabel.isNotEmpty() && pageLabel.isNotEmpty()) {
                    Pair("($pageLabel / $totalPageLabel)", "")
                } else {
                    Pair("", "")
                }
            }

            is BottomInfoType.ProgressWithPage -> {
                if (totalPageLabel.isNotEmpty() && pageLabel.isNotEmpty()) {
                    Pair(percentLabel, "($pageLabel / $totalPageLabel)")

                } else {
                    Pair("", "")
                }
            }

            is BottomInfoType.PageWithChapterTitle -> {
                if (totalPageLabel.isNotEmpty() && pageLabel.isNotEmpty()) {
                    // pageLabel must hold plain digits here; any other label text throws
                    // NumberFormatException from toInt.
                    Pair("($pageLabel / $totalPageLabel)", getTocTitle(pageLabel.toInt()) ?: "")
                } else {
                    Pair("", "")
                }
            }

            is BottomInfoType.ProgressWithChapterTitle -> {
                if (totalPageLabel.isNotEmpty() && pageLabel.isNotEmpty()) {
                    Pair(percentLabel, getTocTitle(pageLabel.toInt()) ?: "")
                } else {
                    Pair("", "")
                }
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = Pair("", "")
    )

    /**
     * 동시 재생 설정이 켜져 있고 [PlaybackManager]가 재생 중인지 여부를 나타내는 변수입니다.
     */
    var isSameTimePlay = Pref.isSameTimePlay && PlaybackManager.instance.isPlaying()
        private set

    /**
     * 현재 열려진 PDF의 파일 경로를 저장하는 변수입니다.
     */
    private var _filePath = ""

    /**
     * 현재 PDF Viewer의 Preview 모드 상태를 내보냅니다.
     */
    private val _previewMode = MutableStateFlow(false)
    val previewMode = _previewMode.asStateFlow()

    /**
     * 뷰어에서 로딩한 PDF 파일의 컨텐츠가 서버에서 받아온 다음 도서 정보를 저장하는 변수입니다.
     */
    private val _nextBookInfo: MutableStateFlow<List<ContentData>> = MutableStateFlow(listOf())
    @JvmField val nextBookInfo = _nextBookInfo.asStateFlow()

    /**
     * 현재 뷰어에서 열려진 파일의 페이지 히스토리 저장한 정보를 내보내는 변수입니다.
     */
    private val _history: MutableSharedFlow<EpubLatestHistory?> = MutableSharedFlow(0, 1)
    @JvmField val history = _history.asSharedFlow()

    /**
     * 그리드 형태의 목차 페이지에서 이전에 선택된 목차의 부모키를 저장하는 변수입니다.
     */
    private var _previousParentIndex = -1
    var previousParentIndex: Int
        get() = _previousParentIndex
        private set(index) {
            _previousParentIndex = index
        }

    /**
     * 그리드 형태의 목차 페이지에서 이전에 선택된 목차의 자식키를 저장하는 변수입니다.
     */
    private var _previousChildIndex = -1
    var previousChildIndex: Int
        get() = _previousChildIndex
        private set(index) {
            _previousChildIndex = index
        }

    /**
     * 서버에 저장된 PDF의 진행정보와 로컬의 저장된 진행정보 간의 다른 위치인 경우를 판단할
     * 수 있도록 정보를 내보냅니다.
     *
     * `true | 서버에 저장된 진행 위치와 로컬의 진행 위치가 다를 때`
     * `false | 서버에 저장된 진행 위치와 로컬의 진행 위치가 같을 때`
     */
    private val _isDifferentPosition = MutableSharedFlow<Boolean>(1, 1)
    val isDifferentPosition = _isDifferentPosition.asSharedFlow()

    /**
     * 뷰어에서 현재 열린 PDF 목차의 UI 상태 목록을 내보냅니다.
     */
    internal val _tableOfContents = MutableStateFlow<List<ViewerContentsUiState>>(listOf())
    @JvmField val tableOfContents = _tableOfContents.asStateFlow()

    /**
     * Starts true; the viewer has to call isLoading(false) itself once loading is done.
     */
    private var isLoading = true

    /**
     * 뷰어를 읽은 적이 있는지 여부입니다. [Pref]에 저장된 값으로 초기화됩니다.
     */
    var viewerHaveRead = Pref.viewerHaveRead

    /**
     * 뷰어의 기준이 되는 앵커링 페이지를 저장하는 변수입니다.
     */
    private var _currentAnchoringPage = 0

    /**
     * PDF 페이지 정보와 페이지 이동 애니메이션 여부를 내보냅니다.
     */
    private val _currentPage: MutableStateFlow<Pair<Int, Boolean>?> = MutableStateFlow(null)
    @JvmField val currentPage = _currentPage.asStateFlow()

    /**
     * Runs once per ViewModel instance, so saved settings and next-book info load once and survive
     * configuration changes.
     */
    init {
        /**
         * [EpubSetting]에 저장된 설정 정보를 [PdfSettings]에 적용합니다.
         */
        initializeLoadPdfSetting()

        /**
         * PDF 파일에 대한 다음 도서에 대한 정보를 로드합니다.
         */
        loadNextBookInfo(EpubCheckManager.contents?.id)
    }

    /**
     * [PdfSettings]의 PDF Viewer 설정값을 초기화 합니다.
     */
    private fun initializeLoadPdfSetting() {
        // When nothing has been saved, pdfSettingManager keeps its current settings.
        val epubSetting = epubSettingSaveLoadManager.load() ?: return

        val brightness = epubSetting.brightness
        val canWriteHistory = epubSetting.canWriteHistory
        val colorSet = epubSetting.cssSetting.colorSet
        val touch = epubSetting.cssSetting.touch
        val method = epubSetting.cssSetting.method
        val keepScreenOn = epubSetting.keepScreenOn
        val bothSide = epubSetting.cssSetting.bothSide
        val volumeKeyToPageMove = epubSetting.volumeKeyToPageMove
        val pageOverAnimation = epubSetting.pageOverAnimation
        val controlBrightnessGesture = epubSetting.controlBrightnessGesture
        val isFirstVisiblePage = epubSetting.isFirstVisiblePage
        val captureMode = epubSetting.captureMode
        val bottomInfoType = epubSetting.bottomInfoType
        pdfSettingManager.setSettings(
            PdfSettings(
                brightness,
                keepScreenOn,
                canWriteHistory,
                method,
                colorSet,
                touch,
                bothSide,
                volumeKeyToPageMove,
                pageOverAnimation,
                controlBrightnessGesture,
                isFirstVisiblePage,
                captureMode,
                bottomInfoType = bottomInfoType
            )
        )
    }

    /**
     * 그리드 형태의 목차 페이지에서 선택한 목차의 선택 상태를 반전시키는 함수입니다.
     *
     * @param parentPosition 선택된 목차의 부모 키
     * @param childPosition 선택된 목차의 자식 키
     */
    internal fun internalNotifyItemChanged(
        parentPosition: Int,
        childPosition: Int
    ) {
        val tableOfContentsOut = _tableOfContents
        // Copy-on-write retry loop: each pass copies the current list, flips one selected flag and
        // publishes it with compareAndSet, so a concurrent write to _tableOfContents makes the
        // pass repeat on the newer list instead of losing either change.
        while (true) {
            tableOfContentsOut.value.also { old ->
                val newList = old.toMutableList()
                // getOrNull makes an out-of-range parentPosition, including -1, fall through to
                // the empty branch, so the list is republished unchanged and the loop exits on the
                // first compareAndSet.
                when (val contents = newList.getOrNull(parentPosition)) {
                    is ViewerContentsOneDepthGroupUiState -> {
                        val newOneDepthList = contents.children.toMutableList().apply {
                            // childPosition is used unchecked here; -1 or any index past the
                            // children list throws IndexOutOfBoundsException for a one-depth
                            // group.
                            this[childPosition] = this[childPosition].let {
                                it.copy(
                                    state = it.state.copy(
                                        isSelected = !it.state.isSelected
                                    )
                                )
                            }
                        }
                        newList[parentPosition] = contents.copy(children = newOneDepthList)
                    }

                    is ViewerContentsTwoDepthUiState -> {
                        if (childPosition == -1) {
                            newList[parentPosition] =
                                contents.copy(state = contents.state.copy(isSelected = !contents.state.isSelected))
                            // Toggling a two-depth parent with childPosition -1 publishes the new
                            // list here, or retries on a newer list if another writer got there first.
                            if (tableOfContentsOut.compareAndSet(old, newList)) return
                        } else {
                            val twoDepthList =
                                contents.children.toMutableList().apply {
                                    this[childPosition] = this[childPosition].let {
                                        it.copy(
                                            state = it.state.copy(
                                                isSelected = !it.state.isSelected
                                            )
                                        )
                                    }
                                }
                            newList[parentPosition] = contents.copy(children = twoDepthList)
                        }
                    }

                    else -> {}
                }
                // compareAndSet compares against the snapshot read at the top of this pass; it
                // fails only if another writer replaced the list meanwhile, in which case the
                // toggle is redone on the fresh value.
                if (tableOfContentsOut.compareAndSet(old, newList)) {
                    return
                }
            }
        }
    }

    /**
     * 다음 도서의 정보를 불러오는 함수입니다.
     */
    private fun loadNextBookInfo(contentId: Int?) {
        // Nothing is requested offline or without a content id, so _nextBookInfo stays an empty
        // list.
        if (contentId == null || Utils.isOffLineMode()) {
            return
        }

        APICheckContentSeries.Request()
            .send(contentId, true, this, object :
                APIClient.Result<APICheckContentSeries.SeriesContentResponse> {
                override fun onSuccess(
                    code: Int,
                    response: APICheckContentSeries.SeriesContentResponse?
                ) {
                    // A null response or data keeps the value a non-null empty list.
                    _nextBookInfo.value = response?.data ?: listOf()
                }

                // Failures are not handled here and leave the previous next-book list in place.
                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }

    /**
     * PDF 파일 내부의 목차를 바인딩할 수 있도록 맵핑하는 함수입니다.
     *
     * @param contents 컨텐츠 목차
     */
    internal fun mapEpubContentsToEpubContentUiState(contents: List<ViewerContentsDepth>): List<ViewerContentsUiState> {
        return if (contents.isNotEmpty()) {
            contents.map { content ->
                when (content) {
                    is OneDepthGroup -> {
                        ViewerContentsOneDepthGroupUiState(
                            children = content.children.map { child ->
                                ViewerContentsOneDepthUiState(
                                    state = CheckTextUiState(
                                        false,
                                        child.title,
                                        R.color.tocPrimary,
                                        R.color.tocSecondary,
                                        R.color.tocTertiary,
                                        6f,
                                        17f,
                                        17f,
                                        20f,
                                        10f,
                                        40f
                                    ),
                                    href = child.href
                                )
                            }
                        )
                    }

                    is TwoDepth -> {
                        ViewerContentsTwoDepthUiState(
                            state = CheckTextUiState(
                                false,
                                content.title,
                                R.color.tocPrimary,
                                R.color.tocSecondary,
                                R.color.tocTertiary,
                                6f,
                                17f,
                                17f,
                                20f,
                                10f,
                                40f
                            ),
                            href = content.href,
                            children = mapTwoDepthToEpubContentsTwoDepthUiState(content.children)
                        )
                    }
                }
            }
        } else {
            emptyList()
        }
    }

    /**
     * PDF 파일 내부의 2차 목차를 바인딩할 수 있도록 맵핑하는 함수입니다.
     *
     * @param contents 컨텐츠 목차
     */
    private fun mapTwoDepthToEpubContentsTwoDepthUiState(contents: List<TwoDepth>): List<ViewerContentsTwoDepthUiState> {
        return if (contents.isNotEmpty()) {
            contents.map { content ->
                ViewerContentsTwoDepthUiState(
                    state = CheckTextUiState(
                        false,
                        content.title,
                        R.color.tocPrimary,
                        R.color.tocSecondary,
                        R.color.tocTertiary,
                        6f,
                        17f,
                        17f,
                        20f,
                        10f,
                        40f
                    ),
                    href = content.href,
                    children = mapTwoDepthToEpubContentsTwoDepthUiState(content.children)
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * 현재 페이지에 해당하는 목차의 위치(부모 키, 자식 키)를 찾는 함수입니다.
     *
     * @param currentPage 현재 로딩한 페이지
     * @return 찾은 목차의 위치, 없으면 `[-1, -1]`
     */
    private fun selectedTableOfContentUiState(currentPage: Int): List<Int> {
        // Both loops run from the end so the first match is the last entry whose page is at or
        // before currentPage. With children at pages 1, 5 and 9 and currentPage 7, the child at
        // index 1 (page 5) is chosen.
        for (parentIndex in _tableOfContents.value.indices.reversed()) {
            val currentParent = _tableOfContents.value[parentIndex]

            if (currentParent is ViewerContentsOneDepthGroupUiState) {
                for (childIndex in currentParent.children.indices.reversed()) {
                    // href holds a page number as text; a non-numeric href throws
                    // NumberFormatException here.
                    val childHref = currentParent.children[childIndex].href.toInt()

                    if (childHref <= currentPage) {
                        return listOf(parentIndex, childIndex)
                    }
                }
            } else if (currentParent is ViewerContentsTwoDepthUiState) {
                for (childIndex in currentParent.children.indices.reversed()) {
                    val childHref = currentParent.children[childIndex].href.toInt()

                    if (childHref <= currentPage) {
                        return listOf(parentIndex, childIndex)
                    }
                }
            }
        }

        // -1, -1 means no entry starts at or before currentPage, or the list is still empty.
        return listOf(-1, -1)
    }

    /**
     * 서버에 저장된 PDF의 진행 정보와 로컬에 저장된 진행 정보간 같은 위치인지 다른 위치인지 검사하는 함수입니다.
     */
    fun checkPdfDifferentPosition() {
        viewModelScope.launch {
            val progressData =
                epubCheckManager.serverProgressData ?: return@launch
            val latestHistory = epubHistoryManger.getLatestHistory(getBookId())

            // No local history while the server has both page and tag_index above zero counts as a
            // different position, so the caller can offer to move to the server position.
            if (latestHistory == null && progressData.page > 0 && progressData.tag_index > 0) {
                _isDifferentPosition.tryEmit(true)
            } else {
                // A server position of page 0 and tag_index 0 is treated as never read, so it
                // never conflicts with local history.
                if (progressData.page == 0 && progressData.tag_index == 0) {
                    _isDifferentPosition.tryEmit(false)
                } else if (latestHistory != null && progressData.page == latestHistory.pageIndex && progressData.tag_index == latestHistory.pageTagIndex) {
                    _isDifferentPosition.tryEmit(false)
                } else {
                    // This also covers the case with no local history where only one of page or
                    // tag_index is above zero.
                    _isDifferentPosition.tryEmit(true)
                }
            }
        }
    }

    /**
     * 현재 열린 PDF의 진행도 정보를 전달하는 함수입니다.
     *
     * @param percent 진행도 퍼센트 정보
     * @param subTitle 진행도 타이틀
     */
    fun onProgressChange(percent: Float, subTitle: String) {
        progressManager.onProgressChange(percent, subTitle)
    }

    /**
     * PDF 파일을 읽는 함수입니다.
     *
     * @param bookId PDF 파일의 고유키
     * @param filePath PDF 파일의 저장 경로
     */
    fun readPdfFile(bookId: String, filePath: String) {
        // Reading is skipped when the same book is already loaded, so recreating the view does not
        // parse the file again.
        if (bookId == pdfFileManager.bookId) {
            return
        }

        pdfFileManager.readPdfFile(filePath)
    }

    /**
     * PDF 파일을 탐색해서 목차를 가져오는 함수입니다.
     *
     * @param bookId PDF 파일의 고유키
     * @param filePath PDF 파일의 저장 경로
     */
    fun readToc(bookId: String, filePath: String) {
        // Uses the same book id check as readPdfFile, so the toc is not read again for the current
        // book.
        if (bookId == pdfFileManager.bookId) {
            return
        }

        pdfFileManager.readToc(filePath = filePath)
    }

    /**
     * 선택된 목차 위치를 변경하는 함수입니다.
     *
     * @param currentPage 현재 페이지
     */
    fun selectTableOfContentRelatedToPage(currentPage: Int) {
        val selectPosition = selectedTableOfContentUiState(currentPage)
        val parentPosition = selectPosition[0]
        val childPosition = selectPosition[1]

        when {
            // Same position as last time means the item is already selected; toggling again would
            // clear it, so nothing is done.
            previousParentIndex == parentPosition && previousChildIndex == childPosition -> return
            // A previous valid selection exists, so it is toggled off first and the new position
            // becomes the remembered one; the new one is toggled on below.
            previousParentIndex != -1 && previousChildIndex != -1 -> {
                internalNotifyItemChanged(previousParentIndex, previousChildIndex)
                previousParentIndex = parentPosition
                previousChildIndex = childPosition
            }
            else -> {
                previousParentIndex = parentPosition
                previousChildIndex = childPosition
            }
        }

        // Runs in both remaining branches. When the lookup found nothing, parentPosition is -1 and
        // the call leaves the list unchanged because getOrNull returns null.
        internalNotifyItemChanged(parentPosition, childPosition)
    }

    /**
     * 서버에 PDF 읽기 진행정보를 전달하는 함수입니다.
     *
     * @param type 진행정보 상태
     */
    fun sendPdfProgress(type: ViewerProgressType) {
        progressManager.sendViewerProgress(
            type = type,
            bookId = getBookId(),
            isTtsMode = epubTTSManager.currentState
        )
    }

    /**
     * 로컬 PDF 히스토리 정보에 대한 테이블에 저장하는 함수입니다.
     *
     * @param pageIndex 현재 페이지
     * @param progress 진행도
     */
    fun insertPdfLatestHistory(pageIndex: Int, progress: Float) {

        // Preview reading is never saved to local history.
        if (isPreview()) {
            return
        }

        viewModelScope.launch {
            val currentHistory = epubHistoryManger.getLatestHistory(getBookId())
            val currentDate = System.currentTimeMillis()
            // An existing record keeps its pointer, tag index, toc text and other fields; only
            // page, progress, date, code and timestamp are replaced.
            val history = currentHistory?.let {
                it.copy(
                    pageIndex = pageIndex,
                    progress = progress,
                    updateAt = SimpleDateFormat("yyyy-MM-dd").format(currentDate),
                    fileCode = epubCheckManager.permissionData?.code ?: "",
                    updateTimeStamp = currentDate
                )
            } ?: run {
                // A new record uses -1 for pointer and tag index, as PDF pages have neither, and
                // takes the toc title for the page if one exists.
                val bookId = getBookId()
                val date = SimpleDateFormat("yyyy-MM-dd").format(currentDate)
                val tocString = getTocTitle(pageIndex) ?: ""
                val permissionCode = epubCheckManager.permissionData?.code ?: ""

                EpubLatestHistory(
                    bookId = bookId,
                    pageIndex = pageIndex,
                    pageTagIndex = -1,
                    pageTagInnerIndex = -1,
                    progress = progress,
                    updateAt = date,
                    subTitle = tocString,
                    action = "",
                    offlineCumulative = null,
                    offlineTtsCumulative = null,
                    fileCode = permissionCode,
                    updateTimeStamp = currentDate
                )
            }

            epubHistoryManger.insertLatestHistory(history)
        }
    }

    /**
     * 서버에 저장된 PDF의 진행 정보를 반환하는 함수입니다.
     */
    fun getServerProgressData() = epubCheckManager.serverProgressData

    /**
     * PDF 파일의 고유키를 반환하는 함수입니다.
     *
     * @return 고유키
     */
    @get:JvmName("bookIdValue")
    val bookId get() = pdfFileManager.bookId

    fun getBookId(): String = pdfFileManager.bookId

    /**
     * PDF 파일의 고유키를 설정하는 함수입니다.
     *
     * @param bookId PDF 파일의 고유키
     */
    fun setBookId(bookId: String) {
        pdfFileManager.bookId = bookId
    }

    /**
     * 현재 열린 PDF 파일이 Preview 모드인지 판단하는 함수입니다.
     */
    fun isPreview(): Boolean {
        // With no permission data the file counts as a preview, which turns off history writes and
        // bottom progress.
        return epubCheckManager.permissionData?.is_preview ?: true
    }

    /**
     * PDF Viewer의 [Contents] 객체의 [clipCode] 값을 반환하는 함수입니다.
     *
     * @return clipCode 값
     */
    fun getClipCode(): String {
        return epubCheckManager.clipCode
    }

    /**
     * PDF Viewer의 [Contents]의 id값을 반환하는 함수입니다.
     *
     * @return [Contents]의 id값, 만약 값이 없다면 0를 반환합니다.
     */
    val contentId: Int get() {
        return epubCheckManager.contents?.id ?: 0
    }

    /**
     * PDF Viewer의 [Contents] 객체를 반환하는 함수입니다.
     *
     * @return [Contents] 정보, 만약 객체가 널 값인 경우, [ContentData]를 반환합니다.
     */
    val contentItem: ContentData get() {
        return epubCheckManager.contents ?: ContentData()
    }

    /**
     * 현재 열려진 PDF의 파일 경로를 반환하는 함수입니다.
     */
    @set:JvmName("filePathValue")
    var filePath
        get() = _filePath
        set(value) = setFilePath(value)

    /**
     * 현재 열려진 PDF의 파일 경로를 저장하는 함수입니다.
     *
     * @param path PDF 파일의 경로
     */
    fun setFilePath(path: String) {
        _filePath = path
    }

    /**
     * 이전 영역의 Viewer 영역에서 현재 윈도우 영역의 Viewer로 시작 립포인트를 유지하기 위한
     * 페이지를 반환하는 함수입니다.
     *
     * @return Viewer 영역에서 시작 앵커링 포인트 역할하는 페이지 위치
     */
    val currentAnchoringPage get() = _currentAnchoringPage

    /**
     * 이전 영역의 Viewer 영역에서 현재 윈도우 영역의 Viewer로 시작 립포인트를 유지하기 위한
     * 페이지 위치를 변경하는 함수입니다.
     *
     * @param currentAnchoringPage 현재 계산된 Viewer의 위치
     */
    fun setCurrentAnchoringPage(currentAnchoringPage: Int) {
        _currentAnchoringPage = currentAnchoringPage
    }

    /**
     * PDF Viewer의 취침 예약 타이머를 반환합니다.
     */
    val sleepTimer get() = epubSleepTimer

    /**
     * PDF Viewer가 열린 총 페이지 사이즈를 반환하는 함수입니다.
     *
     * @return PDF Viewer 의 총 페이지의 사이즈
     */
    @get:JvmName("totalPageSizeValue")
    val totalPageSize: Int get() {
        return pdfFileManager.getTotalPageSize()
    }

    fun getTotalPageSize(): Int = totalPageSize

    /**
     * 현재 페이지의 목차명을 반환하는 함수입니다.
     *
     * @param pageIndex 현재 페이지
     * @return 일치하는 목차가 있으면 목차 명, 일치하는 목차가 없으면 null
     */
    fun getTocTitle(pageIndex: Int): String? {
        return pdfFileManager.getTocTitle(pageIndex)
    }

    /**
     * 로컬에 저장된 PDF 히스토리 정보를 불러와 [history]로 내보내는 함수입니다.
     */
    fun getPdfHistory() {
        viewModelScope.launch {
            val history = epubHistoryManger.getLatestHistory(getBookId())
            _history.tryEmit(history)
        }
    }

    /**
     * PDF 파일의 목차를 수집해서 [tableOfContents]에 반영하는 함수입니다.
     *
     * @param topMargin PDF Viewer의 상단 바 크기
     */
    fun getPdfToc(topMargin: Float) {
        // Cancelling the earlier collector first keeps two collectors from writing
        // _tableOfContents when this is called again, for example with a new topMargin.
        _tocJob?.cancel()
        _tocJob = null
        _tocJob = viewModelScope.launch {
            // collectLatest drops an unfinished rebuild when a newer toc value arrives.
            pdfFileManager.toc.collectLatest { contentData ->
                val state = mutableListOf<ViewerContentsUiState>().apply {
                    val title = epubCheckManager.contents?.title.orEmpty()
                    val contentsSrc = epubCheckManager.contents?.cover_image_url.orEmpty()
                    // The header is always item 0, so every toc entry's index here is one more
                    // than its index in the list returned by mapEpubContentsToEpubContentUiState.
                    add(ViewerContentsDepthHeaderUiState(text = title, thumbnail = contentsSrc))
                }

                // An empty toc becomes a single empty-state item sized by topMargin, so the header
                // is always followed by at least one entry.
                val items = if (contentData.isEmpty()) ViewerContentsEmptyUiState(
                    topMargin = topMargin
                ) else mapEpubContentsToEpubContentUiState(contentData)

                state.addAll(
                    when (items) {
                        is List<*> -> items as MutableList<ViewerContentsUiState>
                        else -> {
                            listOf(items as ViewerContentsUiState)
                        }
                    }
                )
                // A new toc rebuilds every item with isSelected false, so the remembered selection
                // is toggled back on right after.
                _tableOfContents.value = state
                internalNotifyItemChanged(
                    previousParentIndex,
                    previousChildIndex
                )
            }
        }
    }

    /**
     * PDF 파일을 렌더링할 때 필요한 설정값들을 반환하는 함수입니다.
     *
     * @return [Rendering] 설정값
     */
    fun getRendering() = rendering

    /**
     * 현재 페이지 정보를 전달하는 함수입니다.
     *
     * @param currentPage 현재 페이지 수
     * @param isAnim 페이지 이동 애니메이션 여부
     */
    fun setCurrentPage(currentPage: Int, isAnim: Boolean) {
        _currentPage.value = Pair(currentPage, isAnim)
    }

    /**
     * 현재 열려진 PDF의 페이지 정보를 전달하는 함수입니다.
     *
     * @param label 현재 열려진 PDF의 페이지 정보
     */
    fun setPageLabel(label: String) {
        _internalPageLabel.value = label
    }

    /**
     * 현재 열려진 PDF의 총 페이지 정보를 전달하는 함수입니다.
     *
     * @param label 현재 열려진 PDF의 토탈 페이지 정보
     */
    fun setTotalPageLabel(label: String) {
        _internalTotalPageLabel.value = label
    }

    /**
     * 현재 열려진 PDF의 진행 퍼센트 정보를 전달하는 함수입니다.
     *
     * @param label 현재 열려진 PDF의 진행 퍼센트 정보
     */
    fun setPercentLabel(label: String) {
        _internalPercentLabel.value = label
    }

    /**
     * 현재 열려진 PDF의 진행 정보의 Flow를 반환하는 함수입니다.
     *
     * @return 페이지 정보와 퍼센트 정보의 Flow
     */
    fun getBottomProgress(): StateFlow<Pair<String, String>> {
        return bottomProgress
    }

    /**
     * 히스토리 정보를 반환하는 함수입니다.
     *
     * @return 페이지 히스토리 정보
     */
    fun getHistory() = history

    /**
     * PDF Viewer의 목차를 반환하는 함수입니다.
     *
     * @return PDF 파일의 목차 정보
     */
    fun getTableOfContents() = tableOfContents

    /**
     * 서버에서 받아온 다음 도서 정보를 반환하는 함수입니다.
     *
     * @return 다음 도서 정보
     */
    fun getNextBookInfo() = nextBookInfo

    /**
     * 현재 페이지 정보를 반환하는 함수입니다.
     */
    fun getCurrentPage() = currentPage

    /**
     * 현재 PDF Viewer의 Preview 상태를 변경하는 함수입니다.
     *
     * @param previewMode PDF Viewer의 Preview 상태
     */
    fun setPreviewMode(previewMode: Boolean) {
        _previewMode.value = previewMode
    }

    /**
     * 뷰어의 로딩 상태를 반환하는 함수입니다.
     */
    fun isLoading() = isLoading

    /**
     * 뷰어의 로딩 상태를 변경하는 함수입니다.
     *
     * @param isLoading 로딩 상태
     */
    fun isLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * PDF Viewer의 취침 예약 타이머를 시작하는 함수입니다.
     */
    fun startTimer() {
        epubSleepTimer.start()
    }

    // The app layer's PDF viewer (app.viewer.PdfViewerFragment) reads these under its own names;
    // each is the member beside it that its twin in this layer (PdfMainFragment) reads in the same place.
    val settings get() = settingManager
    /** The sleep timer's state, as the app viewer's timer-dialog collector reads it. */
    val viewerState get() = sleepTimer.state
    fun isTextOnly(): Boolean = isPreview()
    val isSameTime: Boolean get() = isSameTimePlay
    fun currentContent(): ContentData = contentItem
    fun chapterTitle(pageIndex: Int): String? = getTocTitle(pageIndex)
    var noticeDismissed: Boolean
        get() = viewerHaveRead
        set(value) { viewerHaveRead = value }
    val pageCount: Int get() = totalPageSize
    val progressText get() = _internalPercentLabel
    val alertsFlow get() = nextBookInfo
    fun sendProgress(type: ViewerProgressType) = sendPdfProgress(type)
    fun updatePage(position: Int, isAnim: Boolean) = setCurrentPage(position, isAnim)
    fun updateProgress(progress: Float, pageIndex: Int) = insertPdfLatestHistory(pageIndex, progress)
    fun updateProgress(type: ViewerProgressType) = sendPdfProgress(type)

    /**
     * [ViewModelProvider]에 의해 ViewModel의 제거시 발생하는 함수입니다.
     */
    override fun onCleared() {
        super.onCleared()
        // Saves the settings before releasing the file, so changes made during the session are
        // kept when the viewer closes.
        pdfSettingManager.saveSetting()
        pdfFileManager.release()

        epubSleepTimer.stop()
    }

    // The app layer's PDF viewer settings store.
    val viewerSettings get() = app.epub.pdf.ViewerSettings

    /** Whether the viewer was opened as a preview ("key_preview_mode"), as the hosting activity sets it. */
    val isPreviewMode = MutableStateFlow(false)

    /** The content, its id, the page settings and the page move under the names the app contents sheet uses. */
    val chapterId: ContentData get() = contentItem
    val chapterTag: Int get() = contentId
    val viewerFlow get() = settingManager
    fun goToPage(page: Int, isAnim: Boolean) = setCurrentPage(page, isAnim)
    fun lastPageIndex(): Int = totalPageSize - 1
    val pdfLoader get() = pdfFileManager
    val viewerSettingUseCase get() = settingManager
    /** The app viewer's contents step (OffsetUpdater), cancelled before a new one starts. */
    var offsetJob: Job? = null

    /** The book's page order: right-to-left when the contents say so (direction_rtl); null until they are loaded. */
    val readingDirection get() = ReadingDirection(app.playback.EpubSession.scopeWrapper)

    class ReadingDirection(val isRtl: StateFlow<Boolean?>)

    /** The same right-to-left flag, as the pager and content layout direction follow it. */
    val layoutDirection get() = app.playback.EpubSession.scopeWrapper

    /** The same right-to-left flag, as the arrow keys follow it (on such books left goes forward). */
    val pageTurnActive get() = app.playback.EpubSession.scopeWrapper

    /** Whether the app shows in dark mode (the app's night mode, else the system's); the loading screen's night label and animation follow it. */
    val darkModeState: StateFlow<Boolean>
        get() = MutableStateFlow(
            when (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()) {
                androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES -> true
                androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO -> false
                else -> (kr.co.quasanex.youngkangapp.WelaaaApplication.context.resources.configuration.uiMode and
                    android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
            }
        ).asStateFlow()

    /** The same dark-mode flag under the name the viewer's loading label reads. */
    val isAlternate get() = darkModeState

    /** Whether the viewer is still loading, so its loading screen is styled (the kr viewer's loading() check). */
    val hasSecondaryLoad: Boolean get() = isLoading()

    /** The "(page / total)" label the viewer's page text shows, as the kr viewer's observePageLabel collects it. */
    val primaryFlow get() = pageLabel

    /** Same-time listening's back button: rewinds the playing audio, as the kr viewer's. */
    fun onClickInvoke() {
        PlaybackManager.instance.mediaControls?.rewind()
    }

    /** Same-time listening's play button: pauses the audio when it plays, else plays it, as the kr viewer's. */
    fun onTapGesture() {
        if (PlaybackManager.instance.isPlaying()) {
            PlaybackManager.instance.mediaControls?.pause()
        } else {
            PlaybackManager.instance.mediaControls?.play()
        }
    }

    /** The notice toggle's state (viewerHaveRead), as the notice arrow's icon follows it when the colours change (ViewerNoticeClickListener flips it). */
    val pageTurnFlag: Boolean get() = viewerHaveRead

    /** Whether the open book reads right to left (its contents' direction_rtl, as the session holds it). */
    val isReverseMode: StateFlow<Boolean?> get() = app.playback.EpubSession.scopeWrapper

    val maxPageIndex: Int get() = lastPageIndex()
    /** Whether the viewer's controls (top bar, bottom bar, controller card) were showing, so a rebuilt view shows them again. */
    var isControllerVisible = false

    /** The bottom bar stays hidden for text-only (preview) books, as the viewer's toggle hides it. */
    fun isBottomBarHidden(): Boolean = isTextOnly()
}
