/*
 * Holds the state of an EPUB reader screen and passes the screen's actions to the injected book,
 * setting, TTS, history, download and progress managers. Lasting state lives in private
 * MutableStateFlows exposed read-only. This covers the page index, current link, table of
 * contents, search results, voice list and bottom labels. One-shot events use SharedFlows with a
 * one-slot buffer, so tryEmit never suspends. The init block builds the voice list, watches
 * downloads, applies saved settings, opens the AI TTS session, and fetches next-book and
 * popular-highlight data. release() must be called when the screen is done.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookMarkModel
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.APICheckContentSeries
import kr.co.quasanex.youngkangapp.connection.request.APILogAnalytics
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetFamousHighlights
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager
import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.labels
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubSearchResult
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubHighlightSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubSettingSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ProgressManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaTTSModule
import logging.Logger
import org.readium.r2.shared.Link
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.ExceptionUtil
import epubcheck.EpubCheckManager
import viewer.EpubHistoryManager
import viewer.SleepTimer
import viewer.TtsManager

/**
 * Every dependency is passed in. The view model ends their work only through release(), which
 * releases the book, setting and TTS managers and cancels the sleep timer.
 */
class EpubViewerViewModel(
    private val epubSleepTimer: SleepTimer,
    private val epubTTSManager: TtsManager,
    private val epubManager: EpubManager,
    private val epubHistoryManger: EpubHistoryManager,
    private val dynamicFileManager: DynamicFileManager,
    private val progressManager: ProgressManager,
    private val epubCheckManager: EpubCheckManager,
    private val epubSettingManager: EpubSettingManager,
    private val epubSettingSaveLoadManager: EpubSettingSaveLoadManager,
    private val epubHighlightSaveLoadManager: EpubHighlightSaveLoadManager,
    private val insertEpubHighlightsUseCase: InsertEpubHighlightsUseCase,
    private val insertEpubBookmarksUseCase: InsertEpubBookmarksUseCase,
    private val deleteAllEpubBookmarksUseCase: DeleteAllEpubBookmarksUseCase,
    private val deleteAllEpubHighlightsUseCase: DeleteAllEpubHighlightsUseCase,
) : WelaaaBaseViewModel() {
    /**
     * These getters expose the injected managers directly so the screen can call them. pagesSize
     * and totalFileSize are read from EpubManager on each access rather than cached here.
     */
    val manager: EpubManager
        get() = epubManager
    val settingManager: EpubSettingManager
        get() = epubSettingManager
    /** The reader settings' capture switch, as the reader screen collects it. */
    val captureMode get() = epubSettingManager.captureMode
    val sleepTimer: SleepTimer
        get() = epubSleepTimer
    val ttsManager: TtsManager
        get() = epubTTSManager
    val pagesSize: Int
        get() = epubManager.pagesSize
    val totalFileSize: Int
        get() = epubManager.totalFileSize

    /**
     * Raw labels pushed by the screen through setPageCountLabel and setPercentLabel. They reach
     * the UI only after bottomProgress combines them.
     */
    private val _internalPageCountLabel = MutableStateFlow("")
    private val _internalPercentLabel = MutableStateFlow("")

    val cssSetting = epubSettingManager.cssSetting

    val downloadState = dynamicFileManager.downloadState

    /**
     * Other books of the same series, filled by loadNextBookInfo. It stays empty offline, on a
     * failed request, or when the content has no id.
     */
    private val _nextBookInfo = MutableStateFlow<List<ContentData>>(emptyList())
    val nextBookInfo: StateFlow<List<ContentData>> = _nextBookInfo.asStateFlow()

    /**
     * Built together with the view model. When the device engine finishes initialising, the
     * callback reads the saved TTS type again and applies its gender only for a common voice; an
     * AI type leaves the module untouched. release() sets it to null.
     */
    private var _ttsModule: WelaaaTTSModule? =
        WelaaaTTSModule(
            onInitialized = { module ->
                when (val ttsType = getTTSType()) {
                    is TTSType.CommonTTS -> {
                        module.setGender(ttsType.voice)
                    }

                    else -> {}
                }
            },
        )
    /**
     * Public and nullable. After release() sets it to null, every ?. call on it (speech rate,
     * voice type, file deletion) does nothing.
     */
    var _aiTTSModule: WelaaaAITTSModule? = WelaaaAITTSModule()

    /**
     * Holds the exception thrown by startSession in initializeTTSModule. It stays null when the
     * session started or when TTS is disabled.
     */
    var ttsModuleException: Exception? = null

    /**
     * Declare table of contents state
     */
    private val _tableOfContents = MutableStateFlow<List<ViewerContentsUiState>>(emptyList())
    val tableOfContents: StateFlow<List<ViewerContentsUiState>> =
        _tableOfContents.asStateFlow()

    /**
     * Declare tableOfContentHref
     */
    private val _tableOfContentHref = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val tableOfContentHref: SharedFlow<String> = _tableOfContentHref.asSharedFlow()

    private val _scroll = MutableStateFlow<EpubScroll>(EpubScroll())
    val scroll: StateFlow<EpubScroll> = _scroll.asStateFlow()

    /**
     * Declare current page index state
     */
    private val _currentPageIndex = MutableStateFlow<Int>(-1)
    val currentPageIndex: StateFlow<Int> = _currentPageIndex.asStateFlow()

    /**
     * Declare history page index state
     */
    private val _historyPageIndex = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val historyPageIndex: SharedFlow<Int> = _historyPageIndex.asSharedFlow()

    /**
     * Declare bookmark page index state
     */
    private val _bookmarkPageIndex = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val bookmarkPageIndex: SharedFlow<Int> = _bookmarkPageIndex.asSharedFlow()

    /**
     * Declare isDifferentPosition state
     */
    private val _isDifferentPosition = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val isDifferentPosition: SharedFlow<Boolean> = _isDifferentPosition.asSharedFlow()

    /**
     * Declare tts start state
     */
    private val _isTTSStart = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val isTTSStart: SharedFlow<Boolean> = _isTTSStart.asSharedFlow()

    /**
     * Declare bookmark state
     */
    private val _bookmark = MutableStateFlow(false)
    val bookmark: StateFlow<Boolean> = _bookmark.asStateFlow()

    /**
     * Starts as an empty Link and is replaced by updateCurrentLink only when the href changes. Its
     * title feeds the bottom label, history records, progress reports and shared highlights.
     */
    private val _currentLink = MutableStateFlow(Link())
    val currentLink: StateFlow<Link> = _currentLink.asStateFlow()

    /**
     * Declare select link state
     */
    private val _selectLink = MutableStateFlow(Link())
    val selectLink: StateFlow<Link> = _selectLink.asStateFlow()

    /**
     * Position in tableOfContents of the parent entry last matched by checkIndex, counted with the
     * header at slot 0. It is -1 until the first match.
     */
    private var _previousParentIndex = -1

    /**
     * Index of the matched child within that parent's children; -1 until the first match.
     */
    private var _previousChildIndex = -1

    // 원하는 형식으로 합성
    val bottomProgress: StateFlow<Pair<String, String>> = combine(
        epubSettingManager.bottomInfoType,
        _internalPageCountLabel,
        _internalPercentLabel,
        _currentLink,
    ) { type, pageCount, percentLabel, link ->
        if (isPreview) return@combine "" to ""
        // The chosen BottomInfoType turns the percent label, page-count label and chapter title
        // into the returned pair. A link without a title contributes an empty string.
        type.labels(percentLabel, pageCount, link.title ?: "")
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "" to "") // 초기값

    /**
     * File-based reading percent. Both setPercent overloads write it and getPercent returns it.
     */
    private var _percent: Double = 0.0

    /**
     * Declare search query state
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Declare search result state
     */
    private val _searchResult = MutableStateFlow<List<EpubSearchContentResultUiState>?>(null)
    val searchResult = _searchResult.asStateFlow()

    /**
     * Declare hot highlight state
     */
    private val _hotHighlight = MutableStateFlow<List<EpubHotHighlightUiState>>(emptyList())
    val hotHighlight = _hotHighlight.asStateFlow()

    /**
     * Declare preview mode state
     */
    private val _previewMode = MutableStateFlow(false)
    val previewMode: StateFlow<Boolean> = _previewMode.asStateFlow()

    /**
     * replay = 1 keeps the latest extraction status, so late collectors such as pageCount and the
     * bottom menu still receive it, and tryEmit never fails.
     */
    private val _pageExtractStatusMediator = MutableSharedFlow<Boolean>(replay = 1)
    val pageExtractStatusMediator: SharedFlow<Boolean> =
        _pageExtractStatusMediator.asSharedFlow()

    // TTS
    private val _ttsList = MutableStateFlow<List<TTSBoxUiState>>(emptyList())
    val ttsList: StateFlow<List<TTSBoxUiState>> = _ttsList.asStateFlow()

    var orientation: Int = 0

    /**
     * Progress reports divide this by 100, for example 42 becomes 0.42f. setTotalPercent also
     * forwards it to the TTS manager.
     */
    private var _totalPercent = 0
    val totalPercent: Int
        get() = _totalPercent

    /**
     * Both are read once from Pref when the view model is created. Later Pref changes do not show
     * here, and writes to these vars do not reach Pref.
     */
    var inquiryHaveRead: Boolean = Pref.inquiryHaveRead
    var viewerHaveRead: Boolean = Pref.viewerHaveRead

    private val _isTTSActivate = MutableStateFlow(false)
    val isTTSActivate = _isTTSActivate.asStateFlow()

    /**
     * Computed once at construction: true only if same-time play is enabled in Pref and the player
     * was already playing then. Unlike isAudioPlaying(), it does not follow later playback
     * changes.
     */
    var isSameTimePlay = Pref.isSameTimePlay && PlaybackManager.instance.isPlaying()
        private set

    /** Whether the book's audio is playing now (same-time play). */
    fun isAudioPlaying() = PlaybackManager.instance.isPlaying()

    val currentInnerTagIndex
        get() = _currentInnerTagIndex

    var shareText: String = ""

    /**
     * Reading position inside the page: the element (tag) index and the index within that element.
     * setCurrentTagIndex, updateStartAndEndIndex and saveIndex write them, and
     * insertEpubLatestHistory saves them.
     */
    private var _currentTagIndex: Int = 0
    private var _currentInnerTagIndex: Int = 0

    private var _selectRecordState: EpubChildRecordUiState? = null
    val selectRecordState: EpubChildRecordUiState?
        get() = _selectRecordState

    private var _selectSearchedContent: EpubSearchContentResultUiState? = null
    val selectSearchedContent: EpubSearchContentResultUiState?
        get() = _selectSearchedContent

    val previousChildIndex
        get() = _previousChildIndex
    val previousParentIndex
        get() = _previousParentIndex
    /**
     * bookId comes from the EpubCheckManager companion. clipCode, serverProgressData, permissions
     * and content come from the injected instance.
     */
    val bookId
        get() = EpubCheckManager.currentBookId()

    val clipCode
        get() = epubCheckManager.currentClipCode()

    val serverProgressData
        get() = epubCheckManager.serverProgressData()

    /**
     * With no permission data the book counts as a preview. Bookmarks are then ignored, history is
     * not saved and the bottom labels stay empty.
     */
    val isPreview
        get() = epubCheckManager.permissionData()?.is_preview ?: true

    /**
     * Fall back to 0 and a new empty ContentData when no content is loaded. contentItem.title is
     * used as the progress title when the current link has none.
     */
    val contentId: Int
        get() = epubCheckManager.currentContent()?.id ?: 0

    val contentItem: ContentData
        get() = epubCheckManager.currentContent() ?: ContentData()

    var searchPagePosition: Int = 0

    /**
     * Parses Pref.ttsType on every call; selectTTS is what writes that preference.
     */
    fun getTTSType(): TTSType = TTSType.getType(Pref.ttsType)

    /**
     * The first voice marked selected, or null when none is. After selectTTS this is the entry at
     * position 0.
     */
    val selectedVoice: TTSBoxUiState.EpubTTSBoxUiState?
        get() = _ttsList.value
            .map { it as TTSBoxUiState.EpubTTSBoxUiState }
            .filter { it.selected }
            .firstOrNull()

    /**
     * setBookmark 북마크 추가 삭제
     */
    fun setBookmark(bookmark: Boolean) {
        // A preview book never shows a bookmark, so the call is dropped rather than stored.
        if (!isPreview) {
            _bookmark.update { bookmark }
        }
    }

    fun bookmark() {
        // Emits the current page as a bookmark event. It does not touch the bookmark flag, which
        // the screen sets through setBookmark.
        val currentPosition = currentPageIndex.value

        setEpubBookmarkPageIndex(currentPosition)
    }

    fun resetHotHighlightHistory() {
        // Clears the read mark on every popular highlight while keeping the list and its save
        // counts.
        _hotHighlight.update {
            it.map { item ->
                item.copy(isAlreadyRead = false)
            }
        }
    }

    fun setPercentLabel(percentLabel: String) {
        _internalPercentLabel.update { percentLabel }
    }

    fun setPageCountLabel(pageCountLabel: String) {
        _internalPageCountLabel.update { pageCountLabel }
    }

    /**
     * setPreviewMode preview mode를 업데이트한다.
     *
     * @param isPreviewMode
     */
    fun setPreviewMode(isPreviewMode: Boolean) {
        _previewMode.update { isPreviewMode }
    }

    fun setTotalPercent(percent: Int) {
        // The same value is passed on to the TTS manager.
        _totalPercent = percent
        ttsManager.setTotalPercent(percent)
    }

    fun preprocessDrm(
        context: Context,
        filePath: String,
        bookId: String,
    ) {
        // Runs the overload that takes filePath first inside viewModelScope, so the work is
        // cancelled when the view model is cleared. The argument order differs from this method's
        // own.
        viewModelScope.launch {
            preprocessDrm(
                filePath,
                context,
                bookId,
            )
        }
    }

    fun startServer(
        context: Context,
        filePath: String,
        bookId: String,
    ) {
        // bookId is assigned on the manager before startEpub runs with the file path.
        epubManager.bookId = bookId
        epubManager.startEpub(context, filePath)
    }

    private fun stopServer() {
        epubManager.stopServer()
    }

    /**
     * The book server is stopped before the managers are released. Then the sleep timer is
     * cancelled, and both TTS modules are released and set to null. After this, calls that reach
     * the modules through ?. do nothing.
     */
    fun release() {
        Logger.debug("release")
        stopServer()

        epubManager.release()
        epubSettingManager.release()
        epubTTSManager.release()
        epubSleepTimer.cancel()
        _ttsModule?.release()
        _ttsModule = null

        _aiTTSModule?.release()
        _aiTTSModule = null
    }

    /**
     * setScroll 페이지 스크롤을 업데이트한다.
     *
     * @param scroll
     */
    fun setScroll(scroll: EpubScroll) {
        _scroll.update { scroll }
    }

    /**
     * setCurrentPageIndex 현재 페이지 인덱스를 업데이트한다.
     *
     * @param position 어떤 페이지로 이동했는지 알기 위해사용
     */
    fun setCurrentPageIndex(position: Int) {
        // Written by the screen's paging and by nextPage and previousPage. insertEpubLatestHistory
        // reads it when it saves.
        _currentPageIndex.update { position }
    }

    /**
     * setCurrentTagIndex 현재 태그 인덱스와 내부 태그 인덱스를 업데이트한다.
     *
     * @param position 태그 인덱스
     * @param innerPosition 내부 태그 인덱스
     */
    fun setCurrentTagIndex(
        position: Int,
        innerPosition: Int,
    ) {
        _currentTagIndex = position
        _currentInnerTagIndex = innerPosition
    }

    /** The last element (tag index, inner index) visible on the current page. */
    var endTagIndex: Int = 0
        private set
    var endInnerTagIndex: Int = 0
        private set

    /**
     * Stores the elements visible on the current page: the first one becomes the current tag
     * index (the reading position that is saved), the last one the end of the page.
     */
    fun updateStartAndEndIndex(startTagIndex: Int, endTagIndex: Int, startInnerIndex: Int, endInnerIndex: Int) {
        setCurrentTagIndex(startTagIndex, startInnerIndex)
        this.endTagIndex = endTagIndex
        this.endInnerTagIndex = endInnerIndex
    }

    /**
     * setEpubBookmarkPageIndex 현재 북마크한 페이지 인덱스를 업데이트한다.
     *
     * @param position 어떤 페이지를 북마크 했는지 알기 위해 사용한다.
     */
    fun setEpubBookmarkPageIndex(position: Int) {
        _bookmarkPageIndex.tryEmit(position)
    }

    /**
     * setHistoryPageIndex 읽은 기록의 페이지 인덱스를 업데이트한다.
     *
     * @param position 기록된 페이지 인덱스
     */
    fun setHistoryPageIndex(position: Int) {
        _historyPageIndex.tryEmit(position)
    }

    private fun loadNextBookInfo(id: Int?) {
        id?.let {
            if (!Utils.isOffLineMode()) {
                // A success with null data clears the list to empty. A failure leaves the last
                // list in place.
                APICheckContentSeries.Request().send(id, true, this, object : APIClient.Result<APICheckContentSeries.SeriesContentResponse> {
                    override fun onSuccess(
                        code: Int,
                        response: APICheckContentSeries.SeriesContentResponse?,
                    ) {
                        _nextBookInfo.update { response?.data ?: emptyList() }
                    }

                    override fun onFailure(
                        code: Int,
                        message: String,
                    ): Boolean {
                        return false
                    }
                })
            }
        }
    }

    fun setPercent(
        position: Int,
        range: Int,
    ) {
        // EpubManager turns the page position and its range into the file-based percent.
        _percent = epubManager.getFilePercent(position, range)
    }

    fun setSpeedRate(speedRate: Float) {
        // Both modules get the rate whichever one is in use, so the inactive one has it set as
        // well.
        _aiTTSModule?.setSpeechRate(speedRate)
        _ttsModule?.setSpeechRate(speedRate)
    }

    fun startTTS() {
        // Only emits the start event. Reading starts wherever isTTSStart or eventTTS is collected.
        _isTTSStart.tryEmit(true)
    }

    fun ttsAllDelete() {
        // Deletes the AI voice files through the module; it does nothing after release().
        _aiTTSModule?.deleteAllFiles()
    }

    fun ttsFileCancel() {
        // Cancelling a TTS file download means releasing the dynamic file manager. ttsFileDownload
        // resumes it with reExecute.
        dynamicFileManager.release()
    }

    fun ttsFileDownload() {
        dynamicFileManager.reExecute()
    }

    /**
     * Turns the manager's table of contents into list rows. A OneDepthGroup becomes one group row
     * holding a row per child. A TwoDepth becomes a row whose children are mapped recursively.
     * Every row starts unchecked and shares the same color resources and size values.
     */
    private fun mapEpubContentsToEpubContentUiState(epubContents: List<ViewerContentsDepth>): List<ViewerContentsUiState> =
        if (epubContents.isEmpty()) {
            emptyList()
        } else {
            epubContents.map { epubContent ->
                when (epubContent) {
                    is OneDepthGroup -> {
                        ViewerContentsOneDepthGroupUiState(
                            epubContent.children.map { oneDepth ->
                                ViewerContentsOneDepthUiState(
                                    state =
                                    CheckTextUiState(
                                        false,
                                        oneDepth.title,
                                        R.color.contentsNormalText,
                                        R.color.contentsCheckedText,
                                        R.color.contentsCheckTint,
                                        6f,
                                        17f,
                                        17f,
                                        20f,
                                        10f,
                                        40f,
                                    ),
                                    href = oneDepth.href,
                                )
                            },
                        )
                    }
                    is TwoDepth -> {
                        ViewerContentsTwoDepthUiState(
                            state =
                            CheckTextUiState(
                                false,
                                epubContent.title,
                                R.color.contentsNormalText,
                                R.color.contentsCheckedText,
                                R.color.contentsCheckTint,
                                6f,
                                17f,
                                17f,
                                20f,
                                10f,
                                40f,
                            ),
                            href = epubContent.href,
                            children = mapTwoDepthToEpubContentsTwoDepthUiState(epubContent.children),
                        )
                    }
                }
            }
        }

    /**
     * Recursion stops at entries whose children list is empty, so nesting of any depth becomes
     * nested two-depth rows.
     */
    private fun mapTwoDepthToEpubContentsTwoDepthUiState(twoDepthList: List<TwoDepth>): List<ViewerContentsTwoDepthUiState> =
        if (twoDepthList.isEmpty()) {
            emptyList()
        } else {
            twoDepthList.map { epubContent ->
                ViewerContentsTwoDepthUiState(
                    state =
                    CheckTextUiState(
                        false,
                        epubContent.title,
                        R.color.contentsNormalText,
                        R.color.contentsCheckedText,
                        R.color.contentsCheckTint,
                        6f,
                        17f,
                        17f,
                        20f,
                        10f,
                        40f,
                    ),
                    href = epubContent.href,
                    children = mapTwoDepthToEpubContentsTwoDepthUiState(epubContent.children),
                )
            }
        }

    /**
     * Result handler for error-log uploads; both success and failure are ignored.
     */
    private inner class SendErrorMessageCallback : APIClient.Result<APILogAnalytics.LogResponse> {
        override fun onSuccess(
            code: Int,
            response: APILogAnalytics.LogResponse?,
        ) {
        }

        override fun onFailure(
            code: Int,
            message: String,
        ): Boolean {
            return false
        }
    }

    /**
     * TTS 목록(AI 음성, 기본 음성)을 만든다. 19세 제한 콘텐츠는 AI 음성을 제외한다.
     */
    private fun getTTSList() {
        viewModelScope.launch {
            val list = mutableListOf<TTSType>()
            if (EpubCheckManager.epubPermissionData()?.content_age_restrict_type != "restricted_19") {
                Common.ttsModels().onEach {
                    list.add(TTSType.WelaaaAITTS(it))
                }
            }

            // List order is the AI models in Common.ttsModels() order, then male, female, English
            // male and English female. For example, with three AI models the English female voice
            // ends up at position 6.
            list.add(TTSType.CommonTTS(voice = Voice.MALE))
            list.add(TTSType.CommonTTS(voice = Voice.FEMALE))
            list.add(TTSType.CommonTTS(voice = Voice.MALE_ENG))
            list.add(TTSType.CommonTTS(voice = Voice.FEMALE_ENG))

            mapToTTSList(list.toList()).also { mappedList ->
                _ttsList.update { mappedList }
            }

        }
    }

    /**
     * index records the box's position in getTTSList's order, which selectTTS relies on to put a
     * voice back in place. An AI voice with no voiceType shows as coming soon; common voices never
     * do.
     */
    private fun mapToTTSList(list: List<TTSType>): List<TTSBoxUiState> =
        list.mapIndexed { index, type ->
            TTSBoxUiState.EpubTTSBoxUiState(
                index = index,
                isComingSoon = when (type) {
                    is TTSType.WelaaaAITTS -> type.voiceType?.isComingSoon ?: true
                    is TTSType.CommonTTS -> false
                },
                voiceName = type.actorName,
                backgroundRes = getTTSBackgroundRes(type),
                type = type,
            )
        }

    /**
     * 선택된 TTS 타입을 목록에서 찾아 선택 상태로 반영한다.
     */
    fun bindSelectedTTS(type: TTSType) {
        // Looks the type up in the current list by TTSType equality. If the list is not built yet
        // or the saved type is absent, nothing is selected.
        val index = _ttsList.value
            .filterIsInstance<TTSBoxUiState.EpubTTSBoxUiState>()
            .indexOfFirst { it.type == type }
        if (index == -1) return

        // The box is rebuilt with the same fields mapToTTSList gives, using the found position as
        // its index.
        selectTTS(
            TTSBoxUiState.EpubTTSBoxUiState(
                index = index,
                isComingSoon = when (type) {
                    is TTSType.WelaaaAITTS -> type.voiceType?.isComingSoon ?: true
                    is TTSType.CommonTTS -> false
                },
                voiceName = type.actorName,
                backgroundRes = getTTSBackgroundRes(type),
                type = type,
            ),
        )
    }

    /**
     * Common voices other than female, English male and English female get the male picture. AI
     * voice types with no match, including null, get the second AI picture.
     */
    private fun getTTSBackgroundRes(type: TTSType) =
        when (type) {
            is TTSType.CommonTTS -> {
                when (type.voice) {
                    Voice.FEMALE -> R.drawable.ttsFemale
                    Voice.MALE_ENG -> R.drawable.ttsMaleEng
                    Voice.FEMALE_ENG -> R.drawable.ttsFemaleEng
                    else -> {
                        R.drawable.ttsMale
                    }
                }
            }
            is TTSType.WelaaaAITTS -> {
                when (type.voiceType) {
                    TTSDataSet.VoiceType.JUNG_MIN -> R.drawable.aiTtsFirstVoice
                    TTSDataSet.VoiceType.JI_YOUNG -> R.drawable.aiTtsSecondVoice
                    TTSDataSet.VoiceType.JUNG_WOO -> R.drawable.aiTtsThirdVoice
                    TTSDataSet.VoiceType.DONG_HYUN -> R.drawable.aiTtsFourthVoice
                    TTSDataSet.VoiceType.SOO_HEOK -> R.drawable.aiTtsFifthVoice
                    TTSDataSet.VoiceType.HOO_YA -> R.drawable.aiTtsSixthVoice
                    else -> R.drawable.aiTtsSecondVoice
                }
            }
        }

    /*
    * 저장된 뷰어 설정을 불러와 적용한다.
    * */
    private fun initializeEpubSetting() {
        // With no saved setting, the manager keeps its current values.
        val loadedSetting = epubSettingSaveLoadManager.load() ?: return
        epubSettingManager.setSetting(loadedSetting)
    }

    private fun initializeEpubHighlightType() {
        // The loaded highlight type is applied as returned, with no check here.
        val loadedSetting = epubHighlightSaveLoadManager.load()
        epubSettingManager.setHighlightType(loadedSetting)
    }

    /**
     * AI TTS 세션을 시작하고, 현재 TTS 타입에 맞는 모듈을 TTS 매니저에 연결한다.
     */
    private fun initializeTTSModule() {
        // Runs on Dispatchers.IO. When the check manager reports TTS as disabled, no session
        // starts and no module is bound.
        viewModelScope.launch(Dispatchers.IO) {
            if (epubCheckManager.isTtsDisabled()) {
                return@launch
            }
            try {
                // A failed session start is reported to the log API and stored in
                // ttsModuleException. The finally block still binds a module, so a common voice
                // remains usable.
                _aiTTSModule?.startSession()
            } catch (e: Exception) {
                sendErrorMessage(ExceptionUtil.toErrorMessage(e))
                ttsModuleException = e
            } finally {
                // The saved TTS type decides which module the manager gets; for an AI type the
                // voice type is set first, even if the session failed. The selection and the
                // module hand-off run on the main thread.
                val ttsType = getTTSType()
                val baseTTSModule: BaseTTSModule?
                when (ttsType) {
                    is TTSType.CommonTTS -> {
                        baseTTSModule = _ttsModule
                    }
                    is TTSType.WelaaaAITTS -> {
                        baseTTSModule = _aiTTSModule?.apply {
                            setVoiceType(ttsType.voiceType)
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    bindSelectedTTS(ttsType)
                    epubTTSManager.setTtsModule(baseTTSModule)
                }
            }
        }
    }

    private fun initializeObserve() {
        viewModelScope.launch {
            // Collects for the life of viewModelScope. Each download state is passed to
            // handleDynamicFileState.
            downloadState.collect { downloadState ->
                handleDynamicFileState(downloadState)
            }
        }
    }

    fun updateCurrentLink(link: Link) {
        // With the same href, nothing changes and no progress is sent. Otherwise the link is
        // stored and the table-of-contents indices are recomputed. Progress is then sent as a
        // fraction (_totalPercent 42 gives 0.42f), using the content title when the link has none.
        if (_currentLink.value.href == link.href) return
        _currentLink.update { link }
        checkIndex(link)

        progressManager.onProgressChange(
            _totalPercent * 0.01f,
            link.title ?: contentItem.title,
        )
    }

    fun setSelectLink(link: Link) {
        _selectLink.update { link }
    }

    /**
     * Walks back from the result's page to the first page whose href prefix-matches a
     * table-of-contents entry, either way round. Page "ch2.xhtml" matches entry "ch2.xhtml#s1",
     * and the last matching entry wins. A missing page or a page without href ends the walk, and
     * the first entry's title is returned.
     */
    private fun getChapterTitle(anchorPage: Int): String {
        val tableOfContents = epubManager.originTableOfContents
        val pages = epubManager.pages

        for (pageIndex in anchorPage downTo 0) {
            val currentPage = pages.getOrNull(pageIndex) ?: break
            val href = currentPage.href ?: break

            // 페이지 href와 앞부분이 겹치는 마지막 목차 항목을 찾는다.
            val chapterIndex =
                tableOfContents.indexOfLast {
                    it.href?.startsWith(href) == true || href.startsWith(it.href ?: "")
                }

            if (chapterIndex != -1) {
                return tableOfContents[chapterIndex].title ?: ""
            }
        }

        return tableOfContents[0].title ?: ""
    }

    /**
     * setPageExtractStatus 페이지 추출 끝났는지 여부 알려준다.
     *
     * @param status 추출 성공 여부
     */
    fun setPageExtractStatus(status: Boolean) {
        // With replay = 1, tryEmit always succeeds. Each status also makes pageCount re-read
        // pagesSize.
        _pageExtractStatusMediator.tryEmit(status)
    }

    fun setSearchResults(searchResult: List<EpubSearchResult>?) {
        // The previous list is discarded. A null input sets the state to null. Otherwise each
        // result becomes a row with its occurrence highlighted, a page label such as "12p", and
        // the chapter title from getChapterTitle.
        _searchResult.update { currentList ->
            searchResult?.mapIndexed { index, it ->
                val highlightedText = applyHighlightToText(it.findIndex, it.text, it.query)
                EpubSearchContentResultUiState(
                    id = it.id,
                    left = it.left,
                    top = it.top,
                    text = highlightedText,
                    page = "${it.page}p",
                    anchorPage = it.anchorPage,
                    backgroundRes =
                    if (it.isFirst && it.isLast) {
                        R.drawable.searchResultSingle
                    } else if (it.isFirst) {
                        R.drawable.searchResultTop
                    } else if (it.isLast) {
                        R.drawable.searchResultBottom
                    } else {
                        R.drawable.searchResultMiddle
                    },
                    backgroundColor = R.color.searchResultText,
                    chapterTitle = getChapterTitle(it.anchorPage),
                    query = it.query,
                    kmpIndex = it.kmpIndex,
                    isFirst = it.isFirst,
                    isLast = it.isLast,
                )
            }
        }
    }

    /**
     * Highlights the offset-th (0-based) case-insensitive occurrence of query in text. Each new
     * search starts one character after the last match, so overlapping matches count. In "aaaa"
     * with query "aa" and offset 2, the match at 2 is chosen, giving range 2..3. If there are
     * fewer than offset + 1 occurrences, no span is added.
     */
    private fun applyHighlightToText(
        offset: Int,
        text: String,
        query: String,
    ): SpannableString {
        var queryIndex = 0
        var startIndex = 0
        var matchingIndex = 0
        var range: IntRange? = null

        // 텍스트 내에서 일치하는 부분을 찾는다.
        while (text.indexOf(query, queryIndex, true).also { startIndex = it } != -1) {
            if (offset == matchingIndex) {
                range = startIndex until (startIndex + query.length)
                break
            }
            matchingIndex++
            queryIndex = startIndex + 1 // 다음 검색 위치로 이동
        }

        // SpannableString을 생성하고 배경색을 추가한다.
        val spannableString = SpannableString(text)
        range?.let {
            // IntRange.last is inclusive while setSpan's end is exclusive, hence last + 1.
            spannableString.setSpan(
                BackgroundColorSpan(Color.parseColor("#8015ff01")),
                it.first,
                it.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableString
    }

    /**
     * Kept as plain fields, not flows; the screen reads them back through selectRecordState and
     * selectSearchedContent.
     */
    fun setSelectPositionData(uiState: EpubChildRecordUiState?) {
        _selectRecordState = uiState
    }

    fun setSelectSearchedContent(uiState: EpubSearchContentResultUiState?) {
        _selectSearchedContent = uiState
    }

    /**
     * 목차 목록을 책 정보 헤더와 함께 다시 만든다.
     */
    fun getTableOfContents() {
        // Cleared and rebuilt on every call: a header with the content title and cover URL at
        // position 0, then the mapped entries. That header is why checkIndex stores parent
        // positions as index + 1.
        _tableOfContents.update { currentList ->
            currentList.toMutableList().apply {
                clear()
                add(
                    ViewerContentsDepthHeaderUiState(
                        text = epubCheckManager.currentContent()?.title ?: "",
                        thumbnail = epubCheckManager.currentContent()?.cover_image_url ?: "",
                    ),
                )
                addAll(mapEpubContentsToEpubContentUiState(epubManager.tableOfContents))
            }
        }
    }

    /**
     * setTableOfContentsHref href에 맞는 목차 링크를 찾아 선택하고, 찾은 링크의 index를 업데이트 해준다.
     *
     * @param href
     */
    fun setTableOfContentsHref(href: String) {
        // The href is emitted first in every case. The lookup uses exact href equality over links
        // mapped from the original table of contents. A miss leaves the selected link and indices
        // unchanged.
        _tableOfContentHref.tryEmit(href)
        epubManager.mapLinkToEpubTableOfContent(epubManager.originTableOfContents)
            .find {
                it.href == href
            }?.also {
                setSelectLink(it)
                checkIndex(it)
            }
    }

    /**
     * checkIndex table of content에서 패런트, 차일드 인덱스를 찾는 함수
     *
     * @param link
     */
    fun checkIndex(link: Link) {
        // Only the children of top-level entries are compared, never a top-level href or deeper
        // descendants. The inner break stops at the first child match, but the outer loop goes on,
        // so a later entry with the same href overwrites the indices. With no match, the previous
        // values stay. Example: a match in the third entry's second child sets child 1 and parent
        // 3.
        for (index in 0 until epubManager.tableOfContents.size) {
            val epubContent = epubManager.tableOfContents[index]

            when (epubContent) {
                is TwoDepth -> {
                    for (i in 0 until epubContent.children.size) {
                        if (epubContent.children[i].href == link.href) {
                            val selectIndex = i
                            setPreviousChildIndex(selectIndex)
                            setPreviousParentIndex(index + 1)
                            break
                        }
                    }
                }

                is OneDepthGroup -> {
                    for (i in 0 until epubContent.children.size) {
                        if (epubContent.children[i].href == link.href) {
                            val selectIndex = i
                            setPreviousChildIndex(selectIndex)
                            setPreviousParentIndex(index + 1)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * setPreviousParentIndex 자식 카테고리 하나 전에 사용했던 부모 카테고리의 인덱스를 수정한다.
     *
     * @param parentIndex
     */
    fun setPreviousParentIndex(parentIndex: Int) {
        _previousParentIndex = parentIndex
    }

    /**
     * setPreviousChildIndex 이전 child 인덱스를 수정한다.
     *
     * @param childIndex
     */
    fun setPreviousChildIndex(childIndex: Int) {
        _previousChildIndex = childIndex
    }

    /**
     * search 검색어가 바뀔때마다 검색어를 업데이트한다.
     *
     * @param query
     */
    fun search(query: String) {
        // Only stores the query; this method runs no search.
        _searchQuery.update { query }
    }

    fun getPercent(): Double {
        return _percent
    }

    /**
     * getEpubLatestHistory suspend
     */
    suspend fun getEpubLatestHistory(): EpubLatestHistory? {
        return getEpubHistory()
    }

    /**
     * getEpubHistory suspend
     */
    suspend fun getEpubHistory(): EpubLatestHistory? {
        // Looks up the latest stored history for the current bookId.
        return epubHistoryManger.getLatestHistory(bookId)
    }

    /**
     * insertEpubLatestHistory 읽은 기록을 저장한다.
     *
     * @param progress
     */
    fun insertEpubLatestHistory(progress: Float) {
        // Preview reading is never saved. In the IO coroutine a page index of 0 is skipped. The
        // page, tag and inner indices are read when the coroutine runs, not when this method is
        // called.
        if (isPreview) return
        viewModelScope.launch(Dispatchers.IO) {
            if (currentPageIndex.value == 0) return@launch

            val position = currentPageIndex.value
            val tagIndex = _currentTagIndex
            val innerTagIndex = _currentInnerTagIndex
            val history = getEpubHistory()
            val currentTimeMillis = System.currentTimeMillis()

            // An existing record keeps its other fields and gets the new position, progress, date,
            // subtitle, file code and timestamp. Otherwise a new record is built with an empty
            // string and nulls between subtitle and file code. The date uses yyyy-MM-dd in the
            // device's default time zone.
            val epubLatestHistory =
                history?.copy(
                    pageIndex = position,
                    pageTagIndex = tagIndex,
                    pageTagInnerIndex = innerTagIndex,
                    progress = progress,
                    updateAt =
                    SimpleDateFormat("yyyy-MM-dd").format(currentTimeMillis),
                    subTitle = currentLink.value.title,
                    fileCode = epubCheckManager.permissionData()?.code.orEmpty(),
                    updateTimeStamp = currentTimeMillis,
                )
                    ?: EpubLatestHistory(
                        bookId,
                        position,
                        tagIndex,
                        innerTagIndex,
                        progress,
                        SimpleDateFormat("yyyy-MM-dd").format(currentTimeMillis),
                        currentLink.value.title,
                        "",
                        null,
                        null,
                        epubCheckManager.permissionData()?.code.orEmpty(),
                        currentTimeMillis,
                    )

            epubHistoryManger.insertLatestHistory(epubLatestHistory)
        }
    }

    fun getFloorPosition(position: Int): Int {
        return epubManager.getFloorIndex(position)
    }

    /**
     * Estimates how far into the book's bytes the reader is: the sizes of all files before
     * position, plus the current file's size scaled by (offset + extent) / range. Example: 10000
     * bytes before, a 4000-byte file, offset 300, extent 200, range 1000 gives 10000 + 2000 =
     * 12000. Returns 0 when position has no link.
     */
    fun getApproximateFileSize(
        position: Int,
        range: Int,
        offset: Int,
        extent: Int,
    ): Int {
        val link = epubManager.getLink(position) ?: return 0
        val internalRange = offset + extent

        val internalPercent: Double = (internalRange.toDouble() / range.toDouble())
        val underPrevTotalSize = epubManager.getAccumulateFileSizeUnderPosition(position)
        // The file size is looked up by the last path segment of the link's href.
        val currentFileSize =
            EpubDataSource.getFileSize((link.href?.substringAfterLast("/").orEmpty()))
        val internalFileSize = currentFileSize * internalPercent

        return underPrevTotalSize + internalFileSize.toInt()
    }

    fun setPercent(percent: Double) {
        // Overwrites the value that setPercent(position, range) computes.
        _percent = percent
    }

    fun getOrderIndex(href: String): Int {
        // Drops the fragment, so "Text/ch3.xhtml#p10" matches the first page whose href starts
        // with "Text/ch3.xhtml". Returns -1 when no page does.
        val hrefFrontString = href.split("#").firstOrNull().orEmpty()
        return epubManager.pages.indexOfFirst {
            (it.href?.startsWith(hrefFrontString) ?: false)
        }
    }

    fun isSameVoice(state: TTSBoxUiState.EpubTTSBoxUiState): Boolean {
        // Checks only the passed box's own selected flag, not the list.
        return state.selected
    }

    fun selectTTS(state: TTSBoxUiState.EpubTTSBoxUiState) {
        // The choice is saved to Pref before the same-voice check, so it is stored even when
        // nothing else changes.
        Pref.ttsType = state.type.toJson()

        if (isSameVoice(state)) return

        // Keeps the selected voice first and the rest in original order, relying on each box's
        // index being its original position. The current head is reinserted unselected at index +
        // 1, because slot 0 is still taken. The old head is then removed, and the chosen box is
        // removed at its index and put at 0 as selected. Example: [4*,0,1,2,3,5,6] choosing 5
        // becomes [5*,0,1,2,3,4,6].
        _ttsList.update { currentList ->
            currentList.toMutableList().apply {
                add(
                    (currentList.get(0) as TTSBoxUiState.EpubTTSBoxUiState).index + 1,
                    (currentList.get(0) as TTSBoxUiState.EpubTTSBoxUiState).copy(selected = false),
                )
                removeAt(0)
                removeAt(state.index)
                add(
                    index = 0,
                    element =
                    state.copy(
                        selected = true,
                    ),
                )
            }
        }
        // Sets the voice on the matching module and hands it to the TTS manager. After release()
        // the module is null, so null is passed.
        val module: BaseTTSModule? =
            when (val ttsType = state.type) {
                is TTSType.WelaaaAITTS -> {
                    _aiTTSModule?.apply {
                        setVoiceType(ttsType.voiceType)
                    }
                }
                is TTSType.CommonTTS -> {
                    _ttsModule?.apply {
                        setGender(ttsType.voice)
                    }
                }
            }
        ttsManager.setTtsModule(module)
    }

    /**
     * Restores the default reader look on the setting manager. Nothing is persisted until
     * saveSetting is called.
     */
    fun setReset() {
        val manager = epubSettingManager

        manager.setLineSpacing(EpubLineSpacing("lineSpacing6", 6))
        manager.setFontSize(EpubFontSize("textSize8", 8))

        manager.setTopBottomMargin(2)
        manager.setSideMargin(2)
        manager.setAlign(EpubAlign.Justify)
        manager.setIndent(0)
        manager.setFont(EpubFont.DEFAULT)
        manager.setColorSet(ViewerColorSet.White)
    }

    fun setReadParentheses(isReadParentheses: Boolean) {
        settingManager.setReadParentheses(isReadParentheses)
    }

    fun setTTSActivate(isTTSActivate: Boolean) {
        // Both the flow and the TTS manager receive the flag.
        _isTTSActivate.update { isTTSActivate }
        ttsManager.setActivate(isTTSActivate)
    }

    fun sendSharedEpubHighlight(membershipInfo: MembershipDetailData, shareType: String, sharedAt: Long, sentence: String, logType: String) {
        // The body comes from the current link title, content, membership and totalPercent. A null
        // membership id is sent as 0, and sharedAt is formatted as yyyy-MM-dd HH:mm. The response
        // is ignored, and unlike the other requests here no offline check is made.
        APIPostSharedEpubHighlight.Request()
            .send(
                this@EpubViewerViewModel,
                SharedEpubHighlightPostBody(
                    clip_code = EpubCheckManager.currentClipCode(),
                    chapter_title = _currentLink.value.title ?: "",
                    sentence = sentence,
                    content_code = this@EpubViewerViewModel.bookId,
                    content_title = EpubCheckManager.currentContent()?.title ?: "",
                    membership_id = membershipInfo.membership_id ?: 0,
                    membership_start_at = membershipInfo.start_at,
                    percent = this@EpubViewerViewModel.totalPercent,
                    share_type = shareType,
                    shared_at = Utils.longToDateString(sharedAt, "yyyy-MM-dd HH:mm"),
                    subscription_type = membershipInfo.type_text ?: "",
                    log_type = logType,
                ),
                object : APIClient.Result<String> {
                    override fun onFailure(
                        code: Int,
                        errorMessage: String,
                    ): Boolean {
                        return false
                    }

                    override fun onSuccess(
                        code: Int,
                        response: String?,
                    ) {
                    }
                },
            )
    }

    private fun sendErrorMessage(errorMessage: String) {
        // Offline, error reports are dropped.
        if (Utils.isOffLineMode()) return

        val request =
            APILogAnalytics.Request().apply {
                message = errorMessage
            }
        // Sent with the shared playback controller instance as the first argument;
        // SendErrorMessageCallback ignores the result.
        request.send(PlaybackManager.instance, SendErrorMessageCallback())
    }

    /**
     * 현재 뷰어 설정을 저장한다.
     * */
    fun saveSetting() {
        // Persists whatever the setting manager holds now. Reading changeCurrentSettingCSSApply
        // also calls this.
        epubSettingSaveLoadManager.save(epubSettingManager.setting)
    }

    /** 서버의 하이라이트로 로컬 하이라이트를 교체한다. */
    fun getEpubHighlights() {
        viewModelScope.launch {
            if (!Utils.isOffLineMode()) {
                // The server fetch starts concurrently with async while the local highlights for
                // this book and user are deleted. The fetched list is inserted after await, so the
                // local set is replaced, not merged.
                val deferred = async { getEpubHighlightsDeferred(this@EpubViewerViewModel) }
                deleteAllEpubHighlightsUseCase(bookId, getUserId())
                insertEpubHighlightsUseCase(deferred.await().map { it.toEpubHighlight() })
            }
        }
    }

    fun getEpubBookmarks() {
        viewModelScope.launch {
            if (!Utils.isOffLineMode()) {
                // Same replace sequence as getEpubHighlights, applied to bookmarks.
                val deferred = async { getEpubBookmarksDeferred(this@EpubViewerViewModel) }
                deleteAllEpubBookmarksUseCase(bookId, getUserId())
                insertEpubBookmarksUseCase(deferred.await().map { it.toEpubBookMarkModel() })
            }
        }
    }

    private fun getUserId(): String {
        return Pref.welaaaUserId
    }

    /**
     * 뷰어 프로그래스를 보내줍니다.
     * */

    fun sendEpubProgress(type: ViewerProgressType) {
        // Sends the given progress type for this book together with the TTS manager's current
        // progress.
        progressManager.sendViewerProgress(type, bookId, epubTTSManager.ttsProgress())
    }

    fun onProgressChange() {
        // Same report that updateCurrentLink sends, made without its href check.
        progressManager.onProgressChange(
            _totalPercent * 0.01f,
            currentLink.value.title ?: contentItem.title,
        )
    }

    private fun loadHotHighlight() {
        // Offline, the popular list stays as it was. On success with a body, every DTO becomes an
        // unread entry with its save count, or 0 when the count is missing. A null body or a
        // failure changes nothing.
        if (Utils.isOffLineMode()) return
        APIGetFamousHighlights.Request().send(
            this@EpubViewerViewModel,
            bookId,
            epubCheckManager.currentClipCode(),
            object : APIClient.Result<List<EpubHighlightDto>> {
                override fun onFailure(
                    code: Int,
                    errorMessage: String,
                ): Boolean {
                    return false
                }

                override fun onSuccess(
                    code: Int,
                    response: List<EpubHighlightDto>?,
                ) {
                    if (response != null) {
                        _hotHighlight.update {
                            response.map {
                                EpubHotHighlightUiState(it.toEpubHighlight(), it.saveCount ?: 0, false)
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * 서버에 저장된 진행 위치가 로컬 기록과 다른지 알린다.
     */
    fun checkEpubDifferentPosition(historyData: EpubLatestHistory?) {
        (serverProgressData ?: run {
            // With no server progress, false is emitted only in offline mode. Online, nothing is
            // emitted and the method returns.
            if (Utils.isOffLineMode()) {
                _isDifferentPosition.tryEmit(false)
            }
            return
        })
            .let { serverProgressData ->
                when {
                    // Checked in order: no local history with server page and tag both above 0
                    // means it differs; server at page 0, tag 0 means the same; local page and tag
                    // equal to the server's means the same; anything else differs. Example: server
                    // page 12 tag 3 against local page 12 tag 5 gives true. No history with server
                    // page 5 tag 0 also reaches the last branch and gives true.
                    historyData == null && serverProgressData.page > 0 && serverProgressData.tag_index > 0 -> {
                        _isDifferentPosition.tryEmit(true)
                    }
                    serverProgressData.page == 0 && serverProgressData.tag_index == 0 -> _isDifferentPosition.tryEmit(
                        false,
                    )
                    historyData != null && serverProgressData.page == historyData.pageIndex && serverProgressData.tag_index == historyData.pageTagIndex -> _isDifferentPosition.tryEmit(
                        false,
                    )
                    else -> _isDifferentPosition.tryEmit(true)
                }
            }
    }

    /** The content the reader shows, as the next-book link opens it. */
    val currentContentItem: ContentData
        get() = contentItem

    /** The bottom-info choice of the reader settings, as the bottom menu collects it. */
    val bottomMenuInfoType: StateFlow<BottomInfoType>
        get() = epubSettingManager.bottomInfoType

    /** Whether page extraction has finished, as the bottom menu collects it. */
    val isPageCountExtract: SharedFlow<Boolean>
        get() = pageExtractStatusMediator

    /** The pager's page count, known once page extraction has reported its status. */
    val pageCount: StateFlow<Int?> = _pageExtractStatusMediator
        .map { pagesSize }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Which pages have been read (one flag per page); null until the list is set. */
    private val _readPageCount = MutableStateFlow<List<Boolean>?>(null)
    val readPageCount: StateFlow<List<Boolean>?> = _readPageCount.asStateFlow()

    /**
     * Replaces the whole per-page list at once.
     */
    fun setReadPageCount(readPageCount: List<Boolean>) {
        _readPageCount.update { readPageCount }
    }

    /** Set once the pager has landed on its first position (the previous-page edge). */
    var prevPage_check: Boolean = false

    /** The address of the link the notice alert shows; cleared when the alert closes. */
    var linkAddressText: String = ""

    /** Stores the tag index of the element the current page starts with as the reading position. */
    fun saveIndex(tagIndex: Int) {
        // Keeps the current inner index, so only the element changes.
        setCurrentTagIndex(tagIndex, _currentInnerTagIndex)
    }

    /**
     * Runs after every property declared above it and before those below it, such as
     * differentContent, eventTTS and showViewerGuide, so nothing called here may read those.
     * getTTSList starts before initializeTTSModule, whose later bindSelectedTTS looks the saved
     * voice up in that list.
     */
    init {
        getTTSList()
        initializeObserve()
        initializeEpubSetting()
        initializeEpubHighlightType()
        initializeTTSModule()
        loadNextBookInfo(EpubCheckManager.currentContent()?.id)
        loadHotHighlight()
    }

    /** A book of another series the reader turned into: the series to open and its "bot" value. */
    data class DifferentContent(val seriesId: String, val bot: String?)

    /** The book of another series to open in place of this one; null while the reader stays in this book. */
    var differentContent: DifferentContent? = null

    /** The other series' book was opened: nothing is pending any more. */
    fun changedContent() {
        differentContent = null
    }

    /** Turns to the page before the current one (nothing before the first page). */
    fun previousPage() {
        val index = currentPageIndex.value
        // From -1 or 0 nothing happens.
        if (index > 0) setCurrentPageIndex(index - 1)
    }

    /** Turns to the page after the current one (nothing after the last page). */
    fun nextPage() {
        val index = currentPageIndex.value
        // Bounded by pagesSize as read now. From -1 it moves to page 0, and with pagesSize 0
        // nothing happens.
        if (index < pagesSize - 1) setCurrentPageIndex(index + 1)
    }

    /** The read-aloud engine, by the name the reader screen saves its sentence through. */
    val tts: TtsManager
        get() = epubTTSManager

    /** The last read-aloud start (true) or stop (false); null until read-aloud was first used. */
    val eventTTS: StateFlow<Boolean?> = isTTSStart.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Set while a setting change waits to be applied to the page's CSS. */
    var isGoToSettingChange: Boolean = false

    /** The font the viewer shows now. */
    val currentFontStyle get() = settingManager.font.value

    /** Reading it applies the waiting setting change: the setting is saved and no change waits any more. */
    val changeCurrentSettingCSSApply: Unit
        get() {
            // A getter with side effects: every read saves the setting and clears
            // isGoToSettingChange, even when no change was waiting.
            saveSetting()
            isGoToSettingChange = false
        }

    /** Whether the viewer guide (FAQ button) shows; null until known. */
    val showViewerGuide = MutableStateFlow<Boolean?>(null)
}
