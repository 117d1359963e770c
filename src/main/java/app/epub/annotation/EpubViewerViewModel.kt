package app.epub.annotation

import kotlinx.coroutines.coroutineScope
import java.text.SimpleDateFormat
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.epub.toc.TocNodeData
import app.epub.viewer2.ProgressManager
import app.epub.viewer2.EpubSettingProvider as SettingStore
import logging.AppLogger
import app.playback.EpubHistoryUseCases
import app.playback.EpubSession
import viewer.TtsManager as EpubTTSManager
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.labels
import playback.PlaybackController
import playback.SleepTimerController
import app.util.AppUtil
import viewer.SleepTimer
import epub.ui.state.CheckTextUiState
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.CheckTextUiState as ContentsTitleUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsUiState
import epub.ui.state.EpubSearchContentResultUiState as SearchContentResultUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.welaaa.voice.onnx.TTSDataSet
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.APICheckContentSeries
import kr.co.quasanex.youngkangapp.connection.request.epub.APIGetFamousHighlights
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.Voice
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.EpubSearchResult
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import kr.co.quasanex.youngkangapp.tts.module.BaseTTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaAITTSModule
import kr.co.quasanex.youngkangapp.tts.module.WelaaaTTSModule
import org.readium.r2.shared.Link

class EpubViewerViewModel(
        private val epubSleepTimer: SleepTimer,
        private val epubTTSManager: EpubTTSManager,
        val epubManager: EpubManager,
        private val dynamicFileManager: DynamicFileManager,
        val progressManager: ProgressManager,
        val epubSettingManager: EpubSettingManager,
        val insertHighlightsUseCase: InsertEpubHighlightsUseCase,
        internal val insertBookmarksUseCase: InsertEpubBookmarksUseCase,
        private val deleteBookmarksUseCase: DeleteAllEpubBookmarksUseCase,
        val deleteHighlightsUseCase: DeleteAllEpubHighlightsUseCase
) : RequestTrackingViewModel() {
	companion object {
		// 저장된 타입 복원 & 아이콘 매핑
		fun getCurrentTtsType(): TTSType = TTSType.getType(Pref.ttsType)

		/**
		 * A common voice without a gender, and any AI voice type not listed, fall back to a
		 * default icon.
		 */
		fun getVoiceIconRes(type: TTSType): Int = when (type) {
			is TTSType.CommonTTS -> when (type.voice) {
				Voice.MALE -> R.drawable.ic_voice_child

				Voice.FEMALE -> R.drawable.ic_voice_women

				Voice.FEMALE_ENG -> R.drawable.ic_voice_girl

				Voice.MALE_ENG -> R.drawable.ic_voice_men

				null -> R.drawable.ic_voice_child
			}

			is TTSType.WelaaaAITTS -> when (type.voiceType) {
				TTSDataSet.VoiceType.JUNG_MIN -> R.drawable.ic_onnx0_on

				TTSDataSet.VoiceType.JUNG_WOO -> R.drawable.ic_onnx2_on

				TTSDataSet.VoiceType.DONG_HYUN -> R.drawable.ic_onnx4_on

				TTSDataSet.VoiceType.SOO_HEOK -> R.drawable.ic_onnx5_on

				TTSDataSet.VoiceType.HOO_YA -> R.drawable.ic_onnx6_on

				else -> R.drawable.ic_onnx1_on
			}
		}

		// 재귀적으로 TwoDepth -> TocNodeData 변환
		fun toTocNodes(children: List<TwoDepth>): List<TocNodeData> {
			// Ends the recursion at leaf nodes.
			if (children.isEmpty()) return emptyList()
			return children.map { d ->
				TocNodeData(
						title = CheckTextUiState(text = d.title),
						href = d.href,
						children = toTocNodes(d.children)
				)
			}
		}
	}

	private val ttsRepository = EpubHistoryUseCases.INSTANCE

	val sleepTimer: SleepTimer
		get() = epubSleepTimer

	val ttsManager: EpubTTSManager
		get() = epubTTSManager

	val contentRepository = EpubSession

	// the reader's screen names these under other names
	val epubSession get() = contentRepository

	val epubDocument get() = epubManager

	val viewerSetting get() = epubSettingManager

	val viewerSettings get() = epubSettingManager

	val settings get() = epubSettingManager

	val settingManager get() = epubSettingManager

	val ttsSetting get() = epubSettingManager

	val settingStore = SettingStore

	val epubSetting = epubSettingManager.cssSetting

	val cssSetting get() = epubSetting

	val downloadState = dynamicFileManager.downloadState

	// === Loading state ===
	private val _loadingState = MutableStateFlow<List<LoadingUiState>>(emptyList())

	val loadingStateView: StateFlow<List<LoadingUiState>> = _loadingState.asStateFlow()

	// === TTS modules ===
	var commonTtsModule: WelaaaTTSModule? = WelaaaTTSModule(onInitialized = { })

	var aiTtsModule: WelaaaAITTSModule? = WelaaaAITTSModule()

	private val _ttsState = MutableStateFlow<List<TTSBoxUiState>>(emptyList())

	val ttsStateView: StateFlow<List<TTSBoxUiState>> = _ttsState.asStateFlow()

	// === Page / scroll ===
	val pageChangeEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

	private val _scrollState = MutableStateFlow(EpubScroll())
	val scrollStateView: StateFlow<EpubScroll> = _scrollState.asStateFlow()

	val scrollState get() = scrollStateView

	// Public StateFlow for screen-level observers
	private val _currentTocIndex = MutableStateFlow(-1)

	val currentTocIndexView: StateFlow<Int> = _currentTocIndex.asStateFlow()

	// Page navigation
	private val _seekEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

	val seekEventsView: SharedFlow<Int> = _seekEvents.asSharedFlow()

	// Bookmark toggle trigger
	private val _bookmarkEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

	val bookmarkEventsView: SharedFlow<Int> = _bookmarkEvents.asSharedFlow()

	// Highlight add trigger
	private val _highlightEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

	val highlightEventsView: SharedFlow<Int> = _highlightEvents.asSharedFlow()

	// Search
	private val _searchEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

	val searchEventsView: SharedFlow<Int> = _searchEvents.asSharedFlow()

	// === UI state ===
	private val _overlayVisible = MutableStateFlow(false)

	val overlayVisibleView: StateFlow<Boolean> = _overlayVisible.asStateFlow()

	private val _currentLink = MutableStateFlow(Link())

	val currentLinkView: StateFlow<Link> = _currentLink.asStateFlow()

	val currentLink get() = currentLinkView

	/** Sets the chapter link the reader is on (the viewer's first run starts from an empty link). */
	fun setCurrentLink(link: Link) {
		_currentLink.value = link
	}

	private val _pendingLink = MutableStateFlow<Link?>(Link())

	val pendingLinkView: StateFlow<Link?> = _pendingLink.asStateFlow()

	// === Navigation state ===
	var currentChapterIndex: Int = -1

	var currentSectionIndex: Int = -1

	// Bottom bar
	private val _pageInfoText = MutableStateFlow("")

	private val _pageCountLabel = MutableStateFlow("")

	/**
	 * The bottom bar's two labels as the bottom-info type chooses them: the page info (percent) or page
	 * count, then the page count or the chapter title; nothing for None.
	 */
	val bottomInfoState: StateFlow<Pair<String, String>> = combine(
			epubSettingManager.bottomInfoType,
			_pageCountLabel,
			_pageInfoText,
			_currentLink
	) { type, pageCount, pageInfo, currentChapter ->
		type.labels(pageInfo, pageCount, currentChapter.title ?: "")
	}.stateIn(viewModelScope, SharingStarted.Eagerly, "" to "")

	// Search UI states
	private val _queryText = MutableStateFlow("")

	val queryTextView: StateFlow<String> = _queryText.asStateFlow()

	fun setQueryText(query: String) {
		_queryText.update { query }
	}

	// Search result
	private val _searchResults = MutableStateFlow<List<SearchContentResultUiState>?>(null)

	val searchResultsView: StateFlow<List<SearchContentResultUiState>?> = _searchResults.asStateFlow()
	private val _highlightSaveState = MutableStateFlow<List<EpubHotHighlightUiState>>(emptyList())

	val highlightSaveStateView: StateFlow<List<EpubHotHighlightUiState>> = _highlightSaveState.asStateFlow()

	// the famous-highlights reply is written here
	val highlightSaveState get() = _highlightSaveState

	private val _isBookmarked = MutableStateFlow(false)

	val isBookmarkedView: StateFlow<Boolean> = _isBookmarked.asStateFlow()

	fun setBookmarked(bookmarked: Boolean) {
		_isBookmarked.value = bookmarked
	}

	// Highlight updated trigger
	private val _highlightUpdates = MutableSharedFlow<Boolean>(replay = 1)

	val highlightUpdatesView: SharedFlow<Boolean> = _highlightUpdates.asSharedFlow()

	// the reader's page-extraction status is written here (the search sheet's loading overlay reads it)
	val highlightUpdates get() = _highlightUpdates

	private val _ttsBoxState = MutableStateFlow<List<TTSBoxUiState>>(emptyList())

	val ttsBoxStateView: StateFlow<List<TTSBoxUiState>> = _ttsBoxState.asStateFlow()

	val ttsBoxUiStates get() = ttsBoxStateView
	/** The voice list under the names the AI-voice start (StartTtsLambda, SelectTtsLambda, TtsVoiceListLoader) uses: the list, the book, a voice's icon, and its selection (as a voice chosen in the bar). */
	val ttsBoxState get() = _ttsBoxState
	val session get() = contentRepository
	fun getVoiceIconRes(type: TTSType) = Companion.getVoiceIconRes(type)
	fun setTtsBoxItem(state: TTSBoxUiState.EpubTTSBoxUiState) = onTtsTypeChanged(state)

	var inquiryHaveRead = Pref.inquiryHaveRead
	var viewerHaveRead = Pref.viewerHaveRead

	private val _sameTimePlayState = MutableStateFlow(false)

	val sameTimePlayStateView: StateFlow<Boolean> = _sameTimePlayState.asStateFlow()

	/** The same-time-play flag itself; turning the sleep timer off clears it. */
	val isSameTimePlayState get() = _sameTimePlayState

	/**
	 * Read once when the view model is created and not updated afterwards.
	 */
	val isSameTimePlay: Boolean = Pref.isSameTimePlay && PlaybackController.instance.isPlaying()

	val isSameTimePlaying get() = isSameTimePlay

	var lastQuery: String = ""

	// === Child record ===
	var childRecord: EpubChildRecordUiState? = null

	var selectedSearchResult: SearchContentResultUiState? = null

	var lastError: Exception? = null

	var retryCount: Int = 0

	var ttsCurrentIndex = 0

	var scrollPercent = 0

	// the pager's page, which the menu's bookmark and listening buttons read as the TOC index (currentTocIndexView)
	@set:JvmName("setCurrentPageValue") var currentPage = 0
		set(value) { field = value; _currentTocIndex.value = value }

	var totalPages = 0

	var progressRatio = 0.0

	val content get() = contentRepository.contents ?: ContentData()

	val contentData get() = content

	fun currentContent() = content

	/** The read-aloud speed (1.0f is normal); a stored rate that does not parse counts as 1.0f. */
	fun getPlaySpeed(): Float = ttsManager.speechRate.toFloatOrNull() ?: 1f

	// the book's content for analytics, as the page and the viewer ask for it
	fun bookKey() = content

	fun contentsUniqueId() = content

	// how far the book is read (0 to 100), sent as the event's text index
	val textIndex get() = scrollPercent

	val contentId get() = contentRepository.contents?.id ?: 0

	enum class Loading {
		ING,

		END
	}

	sealed class LoadingUiState {
		data class TTSVoiceList(
			val loading: Loading,
		) : LoadingUiState()
	}

	init {
		viewModelScope.launch {
			// ING and END are appended, not replaced, so the list keeps every loading step in
			// order.
			_loadingState.update { it + LoadingUiState.TTSVoiceList(Loading.ING) }
			TtsVoiceListLoader(this@EpubViewerViewModel)()  // the AI voices, then the device's
			_loadingState.update { it + LoadingUiState.TTSVoiceList(Loading.END) }
		}
		// the AI voice's session; a failure is kept (lastError) for the listen press, which then offers the voice download
		viewModelScope.launch(Dispatchers.IO) { StartTtsLambda(this@EpubViewerViewModel)() }
		// a finished voice download clears that failure and starts the session again (the kr twin's initializeObserve)
		viewModelScope.launch { DownloadStateCollector(this@EpubViewerViewModel)() }

		viewModelScope.launch {
			dynamicFileManager.downloadState.collect {
				AppLogger.log(it.toString())
			}
		}
		// Stored settings are applied before the highlight type, so the type from preferences is
		// the one that stands.
		settingStore.getViewerSetting()?.let { epubSettingManager.setSetting(it) }
		// Any unknown or unset preference value falls back to underline.
		val highlightType = when (Pref.highlightType) {
			"highlight_yellow" -> EpubHighlightType.Yellow

			"highlight_green" -> EpubHighlightType.Green

			"highlight_blue" -> EpubHighlightType.Blue

			"highlight_pink" -> EpubHighlightType.Pink

			else -> EpubHighlightType.UnderLine
		}
		epubSettingManager.setHighlightType(highlightType)

		viewModelScope.launch(Dispatchers.IO) {
			retryCount = 0
			// The server starts only when a permission with a preview flag exists; failures are
			// caught and dropped by runCatching.
			contentRepository.permission?.is_preview?.let { isPreview ->
				runCatching {
					contentRepository.setIsPreview(isPreview)


					// Start and wait run on the main thread even though the surrounding launch
					// uses IO.
					withContext(Dispatchers.Main) {
						epubManager.start()
						// Server를 비동기로 시작하고 완료될 때까지 대기
						epubManager.awaitServer()
					}
				}
			}
		}

		contentRepository.contents?.let {
			// Network requests are skipped offline; the series check also needs loaded contents.
			if (!AppUtil.isOfflineMode()) APICheckContentSeries.Request().send(it.id,
			                                                                 true,
			                                                                 this@EpubViewerViewModel,
			                                                                 SeriesContentResult(
					                                                                 this@EpubViewerViewModel))

		}
		if (!AppUtil.isOfflineMode()) APIGetFamousHighlights.Request().send(this@EpubViewerViewModel,
		                                                                  contentRepository.getSessionCode(),
		                                                                  contentRepository.getPermissionCode(),
		                                                                  HighlightListCallback(
				                                                                  this@EpubViewerViewModel))


	}

	suspend fun getLatestHistory() =
			EpubHistoryUseCases.getLatestHistoryUseCase(contentRepository.getSessionCode())

	fun getScrollPercent(percent: Float) {
		// Preview content never records history; isPreviewContent is also true when no permission
		// is loaded.
		if (isPreviewContent()) return
		viewModelScope.launch(Dispatchers.IO) {
			val index = ttsCurrentIndex
			val sessionCode = contentRepository.getSessionCode()
			// Exactly 100 is mapped to 1.0; any other value is scaled to a fraction.
			val page = epubManager.getPageToFraction(
					if (percent.equals(100f)) 1.0 else percent.toDouble() / 100.0)

			ttsRepository.updateLatestHistoryUseCase(sessionCode,
			                                         percent.toInt(),
			                                         index,
			                                         page)
		}
	}

	fun isPreview(): Boolean = isPreviewContent()

	fun currentTtsType(): TTSType = getCurrentTtsType()

	fun isPreviewContent(): Boolean {
		// A missing permission counts as preview, which blocks progress saving and the overlay.
		return contentRepository.permission?.is_preview ?: true
	}

	/**
	 * Modules are nulled after release so later TTS switches pass null instead of using a released
	 * module.
	 */
	fun release() {
		AppLogger.log("release")
		epubManager.stopServer()
		epubManager.release()
		epubSettingManager.release()
		epubTTSManager.release()
		SleepTimerController.cancelSleepTimer()
		commonTtsModule?.release()
		commonTtsModule = null
		aiTtsModule?.release()
		aiTtsModule = null
	}

	fun selectTtsBox(state: TTSBoxUiState.EpubTTSBoxUiState) = onTtsTypeChanged(state)

	fun onTtsTypeChanged(state: TTSBoxUiState.EpubTTSBoxUiState) {
		var ttsType: BaseTTSModule? = null
		Pref.ttsType = state.type.toJson()
		// The type is saved before this check, so reselecting the current voice still rewrites the
		// preference but leaves the list and module untouched.
		if (state.selected) return

		// Put the previously selected voice back in its slot and move the chosen one to the front
		_ttsBoxState.update { oldList ->
			val list = oldList.toMutableList()

			// The first entry is always the selected voice; its index + 1 is where it returns,
			// because the slot is counted before it is removed from the front.
			val homeIndex = (list[0] as TTSBoxUiState.EpubTTSBoxUiState).index + 1
			list.add(homeIndex, (list[0] as TTSBoxUiState.EpubTTSBoxUiState).copy(selected = false))
			list.removeAt(0)
			// After re-inserting the old entry and dropping the front, the list is back in
			// original order, so state.index points at the chosen entry; assumes the list is
			// non-empty and the index is in range.
			list.removeAt(state.index)
			list.add(0, state.copy(selected = true))
			list
		}
		// When the matching module is already null after release(), null is passed to
		// setTTSModule.
		when (val voiceType = state.type) {
			is TTSType.WelaaaAITTS -> {
				ttsType = aiTtsModule?.apply { setVoiceType(voiceType.voiceType) }
			}

			is TTSType.CommonTTS -> {
				ttsType = commonTtsModule?.apply { setGender(voiceType.voice) }
			}
		}
		epubTTSManager.setTtsModule(ttsType)

	}

	fun sendProgress(type: ViewerProgressType) = sendViewerProgress(type)

	fun sendViewerProgress(type: ViewerProgressType) {
		// the book's code, under which the download stored its info (EpubSession.insertEpubInfo)
		val bookId = contentRepository.contents?.code ?: ""
		val stats = epubTTSManager.isTtsMode()
		progressManager.saveProgress(type, bookId, stats)

	}

	fun setOverlayVisible(visible: Boolean) {
		if (isPreviewContent()) return
		_overlayVisible.update { visible }
	}

	fun setCurrentPage(pageIndex: Int) {
		_seekEvents.tryEmit(pageIndex)
	}

	fun setPageCountLabel(pageCountLabel: String) {
		_pageCountLabel.update { pageCountLabel }
	}

	fun updateScroll(scroll: EpubScroll) = setScrollState(scroll)

	fun setScrollState(scroll: EpubScroll) {
		_scrollState.update { scroll }
	}

	fun setSearchResults(list: List<EpubSearchResult>?) {
		_searchResults.update {
			val strings = list?.map {
				val target = it.text
				val query = it.query
				var subIdx = 0
				var occur = 0
				var m2Span: IntRange? = null
				while (true) {
					// Matching ignores case, and the search restarts one character past each hit
					// so overlapping matches count, e.g. "aa" in "aaa" is found at 0 and at 1.
					subIdx = target.indexOf(query, subIdx, ignoreCase = true)
					if (subIdx == -1) break
					// findIndex selects which occurrence to mark; if there are fewer occurrences,
					// no span is set and the text is shown unhighlighted.
					if (occur == it.findIndex) {
						m2Span = query.length.let {
							subIdx until subIdx + it
						}
						break
					}

					occur++
					subIdx++
				}
				val spannableTitle = SpannableString(target).apply {
					if (m2Span != null) {
						// The end is last + 1 because setSpan takes an exclusive end, e.g. a
						// 3-letter match at 5 covers 5 until 8.
						setSpan(BackgroundColorSpan(Color.parseColor("#8015ff01")),
						        m2Span.first,
						        m2Span.last +
								        1,
						        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
				}
				val pageText = it.page.let { page -> "p$page" }
				val anchorIndex = it.anchorPage


				val title = getTocTitleForAnchorIndex(epubManager.originTableOfContents,
				                                      epubManager.pages,
				                                      anchorIndex)
				// Drawables are picked by position in the result list so the first and last rows
				// get the matching corners; a single result is both first and last.
				val backgroundRes = when {
					it.isFirst && it.isLast -> R.drawable.pop_window_right_bottom

					it.isFirst -> R.drawable.pop_window_right_top

					it.isLast -> R.drawable.pop_window_right_form_right_bottom

					else -> R.drawable.pop_window_right_form
				}
				SearchContentResultUiState(id = it.id,
				                           left = it.left,
				                           top = it.top,
				                           text = spannableTitle,
				                           page = pageText,
				                           anchorPage = it.anchorPage,
				                           backgroundRes = backgroundRes,
				                           chapterTitle = title,
				                           query = it.query,
				                           kmpIndex = it.kmpIndex,
				                           isFirst = it.isFirst,
				                           isLast = it.isLast)
			}
			strings
		}
	}

	private fun getTocTitleForAnchorIndex(
		tocList: List<Link>,
		pages: List<Link>,
		idx: Int,
	): String {

		// Walk back through the pages until one of them matches a TOC entry
		var pageIndex = idx
		// Stops at the first page without an href or once the index drops below zero, then falls
		// back to the first TOC title, which requires tocList to be non-empty.
		while (pageIndex >= 0) {
			val anchorHref = pages.getOrNull(pageIndex)?.href ?: break

			// Matches by prefix in either direction, so a TOC href with a fragment matches its
			// page and vice versa; the last match wins when several share a prefix.
			val matchIndex = tocList.indexOfLast { link ->
				link.href?.startsWith(anchorHref) == true ||
						anchorHref.startsWith(link.href ?: "")
			}

			if (matchIndex != -1) {
				return tocList[matchIndex].title.orEmpty()
			}
			pageIndex--
		}

		return tocList[0].title.orEmpty()
	}

	fun updatePendingLink(link: Link?) = setPendingLink(link)

	fun setPendingLink(link: Link?) {
		_pendingLink.update { link }
	}

	fun syncCurrentChapter(link: Link) {
		for (chapter in epubManager.tableOfContents.indices) {
			when (val viewerContentsData = epubManager.tableOfContents[chapter]) {
				is OneDepthGroup -> {
					for (section in viewerContentsData.children.indices) {
						if (viewerContentsData.children[section].href == link.href) {
							currentSectionIndex = section
							// Chapter index is stored one-based while the section index is
							// zero-based; the break only leaves the inner loop, so a later chapter
							// with the same href overwrites both.
							currentChapterIndex = chapter + 1
							break
						}
					}
				}

				is TwoDepth -> {
					for (section in viewerContentsData.children.indices) {
						if (viewerContentsData.children[section].href == link.href) {
							currentSectionIndex = section
							currentChapterIndex = chapter + 1
							break
						}
					}
				}
			}
		}
	}

	fun updateLink(link: Link) = onLinkSelected(link)

	fun onLinkSelected(link: Link) {
		// Reselecting the same href does nothing, so progress is not saved twice for one chapter.
		if (_currentLink.value.href == link.href) return
		_currentLink.update { link }
		syncCurrentChapter(link)

		// scrollPercent is 0 to 100 and is scaled to a fraction, e.g. 45 becomes 0.45.
		val pos = scrollPercent.toFloat() * 0.01f
		val label = link.title ?: content.title
		progressManager.setProgress(pos, label)
	}

	// === The app viewer's names for the state above ===
	// the popular highlights, read again from the start when listening begins
	val highlightUiStates get() = _highlightSaveState

	// the TTS module's failure; while set, listening is refused
	val ttsBlockState get() = lastError

	val bookmarkState get() = isBookmarkedView

	val selectedTtsBoxUiStates get() = ttsBoxStateView

	// how far the book is read (0 to 100)
	val progressPercent get() = scrollPercent

	val isTtsMode = MutableStateFlow(false)

	// listening was started from the viewer
	val ttsStartEvent = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)

	// the contents list: a header, then the table of contents
	val contentsItems = MutableStateFlow<List<ViewerContentsUiState>>(emptyList())

	// the series' next books (SeriesContentResult writes them), as the next-series popup reads them
	val _seriesContentList = MutableStateFlow<List<ContentData>>(emptyList())

	val nextSeries = SeriesState(_seriesContentList.asStateFlow())

	class SeriesState(val state: StateFlow<List<ContentData>>)

	/**
	 * Keeps the page shown and records the reading history at the current scroll position.
	 */
	fun saveCurrentPage(pageIndex: Int) {
		currentPage = pageIndex
		getScrollPercent(scrollPercent.toFloat())
	}

	// the page saves its position as a fraction (0 to 1); the history takes it as a percent
	fun saveScrollPercent(fraction: Float) = getScrollPercent(fraction * 100)

	// 재귀적으로 TwoDepth -> 목차 항목 변환
	fun toContentsChildren(children: List<TwoDepth>): List<ViewerContentsTwoDepthUiState> =
			children.map { d ->
				ViewerContentsTwoDepthUiState(ContentsTitleUiState(text = d.title), d.href, toContentsChildren(d.children))
			}

	/** The next page the content search starts from, one past the last page a search scanned. */
	var searchPage = 0

	/** Downloads the TTS voice data again, as the viewer's download offer asks. */
	fun ttsFileDownload() {
		dynamicFileManager.reExecute()
	}

	/** The TTS voice-data download manager; the viewer's cancel button releases it, as the kr twin's ttsFileCancel does. */
	val downloader get() = dynamicFileManager

	/** The bookmark-clearing use case under the name the bookmark sync reads. */
	internal val deleteAllBookmarksUseCase get() = deleteBookmarksUseCase

	/** Replaces the local highlights with the server's. */
	suspend fun reloadHighlights() = coroutineScope { ReloadHighlightsJob(this@EpubViewerViewModel)(this) }

	/** Replaces the local bookmarks with the server's. */
	suspend fun syncBookmarks() = coroutineScope { SyncBookmarksCoroutine(this@EpubViewerViewModel)(this) }

	/** Checks the book's DRM license and opens the book at [path]. */
	suspend fun loadLcpLicense(path: String, context: android.content.Context, bookId: String) = loadLicense(path, this, context, bookId)

	/** Whether the viewer was opened as a preview ("key_preview_mode"), as the hosting activity sets it. */
	val isPreviewMode = MutableStateFlow(false)

	/** The page the reader last touched: a touch's end on a page keeps it as the history's page. */
	val pageSelector get() = PageSelector(this)

	class PageSelector(private val viewModel: EpubViewerViewModel) {
		fun select(pageIndex: Int) = viewModel.saveCurrentPage(pageIndex)
	}

	/** How far the book is read (0 to 100), as the shown page reports it when laid out; listening counts from it too. */
	fun updateProgress(percent: Int) {
		scrollPercent = percent
		ttsManager.setTotalPercent(percent)
	}

	/** Whether taps on the text and its highlights are refused: while listening runs, as the kr viewer's page checks. */
	val trackingInfo get() = SelectionState(ttsManager.isActive())

	class SelectionState(val isSelectionLocked: Boolean)
	/** The read percent (0 to 100) the server last stored for this book; 0 when none was stored. */
	val readPercent = MutableStateFlow(EpubSession.viewerProgress?.progress ?: 0f)

	/** [readPercent]'s value, as the viewer screen scales it to a progression. */
	val readProgress get() = readPercent.value

	/** Moves the reading position to [progression] (0 to 1) of the book, as a percent. */
	fun goToProgression(progression: Float) {
		scrollPercent = (progression * 100).toInt()
	}

	/** Whether the viewer's menu is shown; text selection stays off meanwhile. */
	val isMenuOpened = MutableStateFlow(false)

	/** Text selection is off for a preview and while listening. */
	fun isSelectionDisabled(): Boolean = isPreview() || isTtsMode.value

	/** Records that a highlight was shared as text, from the current chapter at [sharedAt]. */
	fun postSharedHighlight(membership: kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData, sharedAt: Long, sentence: String) {
		val body = kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody(
			EpubSession.getSessionCode(),
			currentLink.value.title ?: "",
			sentence,
			EpubSession.contents?.code ?: "",
			EpubSession.contents?.title ?: "",
			membership.membership_id?.toInt() ?: 0,
			membership.start_at,
			progressPercent,
			"TEXT_SHARE",
			app.util.DateUtils.formatDate(sharedAt, "yyyy-MM-dd HH:mm"),
			membership.type_text ?: "",
			"share_highlight"
		)
		kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight.Request().send(this, body, SharedHighlightCallback())
	}

	/** Whether the server's reading position differs from the local history, told once per opening. */
	val highlightEvents = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)

	/** Asks the viewer to open the notes: (tab to open, animated, highlight to show or null). */
	val highlightPageEvent = MutableSharedFlow<Triple<String, Boolean, kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight?>>(replay = 0, extraBufferCapacity = 1)

	/** The chapter on screen, as the highlight-save callback reads it. */
	val linkHolder get() = currentLinkView

	/** Listening mode, by the name the TTS exit button clears it under. */
	val isPlayTTS get() = isTtsMode

	/** The bookmark button's taps, each carrying the TOC index of the chapter shown. */
	val bookmarkEvents get() = _bookmarkEvents

	/** The content search's query, as the search button reads it. */
	val searchKey get() = queryTextView

	/** A highlight's share text kept across the rotation to portrait (ViewerActionDispatcher 7); action 1 opens the share screen when the viewer is rebuilt. */
	var pendingShareText: String = ""
	var pendingShareAction: Int = 0

	/** The seek bar's page lookups (floor page, file percent, page count) are the book's. */
	val pagesHelper get() = epubManager

	/** The position inside the page file the seek bar last stopped at. */
	var filePercent: Double = 0.0

	/** Saves the current viewer settings, the ones a page's renderer was just given. */
	fun applyRendererSettings() = kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubSettingSaveLoadManager.save(epubSettingManager.setting)
	/** The TTS reader under the name the colour-set applier's audio bar uses. */
	val ttsController get() = ttsManager
	/** Set once the viewer has loaded its document and can be bound. */
	var isReady = false
	/** The page/percent label of the viewer's bottom bar (ReviewFunction writes the percent into it). */
	val pageInfoText get() = _pageInfoText

	/** The reader layout type; 1 keeps the viewer in portrait. */
	var viewerType: Int = 0
}

/**
 * Stores [percent] (0 to 100) as a fraction, the sentence being read ([tagIndex]) and [pageIndex]
 * as the latest history of [bookId]; a book with no stored history gets a new row.
 */
private suspend fun EpubHistoryUseCases.updateLatestHistoryUseCase(bookId: String, percent: Int, tagIndex: Int, pageIndex: Int) {
	val now = System.currentTimeMillis()
	val updateAt = SimpleDateFormat("yyyy-MM-dd").format(now)
	val history = EpubHistoryUseCases.getLatestHistoryUseCase(bookId)
	EpubHistoryUseCases.insertHistoryUseCase(
			history?.copy(pageIndex = pageIndex, pageTagIndex = tagIndex, progress = percent / 100f, updateAt = updateAt, updateTimeStamp = now)
					?: EpubLatestHistory(
							bookId, pageIndex, tagIndex, 0, percent / 100f, updateAt, null, null, null, null,
							EpubSession.getPermissionCode(), now))
}
