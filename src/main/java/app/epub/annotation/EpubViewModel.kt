package app.epub.annotation

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableSharedFlow
import android.content.Context
import app.context.AppContextHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.playback.EpubSession
import app.util.AppUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerBookmark
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmarkOffset
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubBookmarksUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubHighlightsUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalBookmarksCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubBookmarkUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubHighlightUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import org.readium.r2.shared.Link

class EpubViewModel(
    val epubManager: EpubManager,
    val epubSettingManager: EpubSettingManager,
    val epubHtmlManager: EpubHtmlManager,
    val insertHighlightUseCase: InsertEpubHighlightUseCase,
    val insertBookmarkUseCase: InsertEpubBookmarkUseCase,
    val getHighlightsUseCase: GetEpubHighlightsUseCase,
    val getHighlightUseCase: GetEpubHighlightUseCase,
    val getBookmarksUseCase: GetEpubBookmarksUseCase,
    private val getTotalBookmarksCountUseCase: GetTotalBookmarksCountUseCase,
    val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    val deleteHighlightUseCase: DeleteEpubHighlightUseCase,
    val deleteBookmarkUseCase: DeleteEpubBookmarkUseCase
) : RequestTrackingViewModel() {
    private val session = EpubSession

    // the page fragment names the setting manager so
    val settingManager get() = epubSettingManager
    private val epubSession = EpubSession.instance
    private val _epub = MutableStateFlow(Epub())
    val epubFlow = _epub.asStateFlow()
    /** The page being shown, as the page build (ApplyCssSettings) replaces it. */
    internal val epubState get() = _epub

    val epub get() = epubFlow
    private val _bookmarkOffsets = MutableStateFlow<List<EpubBookmarkOffset>>(mutableListOf())
    private val _bookmarks = MutableStateFlow<List<EpubBookmark>>(emptyList())
    val bookmarks = _bookmarks.asStateFlow()
    /** The page's bookmarks as the page jobs (FetchPageBookmarks, RefreshBookmarks, …) replace them. */
    internal val bookmarksState get() = _bookmarks

    val bookmarksFlow get() = bookmarks
    var currentPage = 0
    var totalPages = 0
    // the page's highlights as LoadBookmarksPage reads them; the page draws each list (ReaderFlowCollector2, HighlightSyncer)
    private val _pageIndex = MutableSharedFlow<List<EpubHighlight>>(replay = 0, extraBufferCapacity = 1)
    val pageIndexFlow = _pageIndex.asSharedFlow()
    internal val pageIndexState get() = _pageIndex
    private val _highlights = MutableStateFlow<List<Any?>>(emptyList())
    val highlights = _highlights.asStateFlow()

    val highlightsFlow get() = highlights
    private val _linkPositions = mutableMapOf<String, Number>()
    private var _links: List<Link> = emptyList()
    // the downloaded image of a tapped picture (the page fragment's bitmap flow)
    internal val _progress = MutableSharedFlow<Bitmap?>(extraBufferCapacity = 1)
    val progress = _progress.asSharedFlow()
    /** The tapped picture once downloaded (null on failure), as the page's picture collector reads it. */
    val progressFlow get() = progress

    // the page fragment's names for the lookups below
    fun findLink(offset: Int): org.readium.r2.shared.Link = findLinkAtOffset(offset.toFloat())

    fun findBookmark(offset: Int, adjustedOffset: Int): EpubBookmark? = findBookmarkAt(offset, adjustedOffset)

    var pendingState: Any? = emptyList<Any>()
    var links: List<org.readium.r2.shared.Link> = emptyList()
        set(value) {
            field = value
        }

    /**
     * Resolves a scroll offset to a chapter link. A negative offset yields an empty Link. The
     * status bar height is doubled and added to the offset. The last recorded position at or below
     * that sum picks the href, so the result depends on the map's insertion order. If nothing
     * matches, the first link or an empty Link is returned, never null.
     */
    fun findLinkAtOffset(offset: Float): org.readium.r2.shared.Link {
        if (offset < 0) return org.readium.r2.shared.Link()
        val screenPadding = run {
            DPIUtil.shared.getStatusBarHeight(AppContextHolder.getContext()) * 2
        }
        val adjusted = offset + screenPadding
        val available = _linkPositions.filterValues { it.toFloat() <= adjusted }
        // With no position at or below the offset, href is empty, and every non-null href starts
        // with it, so the first link with an href wins.
        val href = available.keys.lastOrNull() ?: ""
        return _links.firstOrNull {
            it.href?.startsWith(href) == true
        } ?: _links.firstOrNull() ?: org.readium.r2.shared.Link()
    }

    fun findBookmarkAt(offset: Int, adjustedOffset: Int): EpubBookmark? {
        val cssSetting = epubSettingManager.cssSetting
        val method = cssSetting.value.method
        // In scroll mode the probe sits three status bar heights below the offset, and in page
        // mode the raw offset is used.
        val searchOffset = when (method) {
            is ViewerPageTurningMethod.Page -> offset
            is ViewerPageTurningMethod.Scroll -> {
                offset + (DPIUtil.shared.getStatusBarHeight(AppContextHolder.getContext()) * 3)
            }
        }

        val bookmarkOffsets = _bookmarkOffsets.value
        // The page turning method is read again for every offset
        val matchIndex = bookmarkOffsets.indexOfFirst {
            when (epubSettingManager.cssSetting.value.method) {
                is ViewerPageTurningMethod.Page -> {
                    val firstTag = it.firstTagOffset
                    searchOffset <= firstTag && firstTag < adjustedOffset
                }
                is ViewerPageTurningMethod.Scroll -> {
                    searchOffset <= it.lastTagOffset && it.firstTagOffset <= searchOffset
                }
            }
        }

        // The match index into the offsets list is reused for the bookmarks list, so both lists
        // must stay in the same order and length. If nothing matches, indexOfFirst gives -1 and
        // getOrNull returns null.
        return _bookmarks.value.getOrNull(matchIndex)
    }

    /**
     * Only highlights with a non-empty memo are published. pendingState keeps every highlight,
     * memo or not.
     */
    fun saveHighlights(highlights: List<EpubHighlight>) {
        val currentHighlights = highlights.filter { it.memo.isNotEmpty() }
        _highlights.value = currentHighlights.map { EpubHighlightManager.highlightSerialize(it) }
        pendingState = highlights.map { EpubHighlightManager.highlightSerialize(it) }
    }

    /**
     * Returns null until both links and positions are known. Otherwise it matches the first
     * recorded position's href, falling back to the first link.
     */
    fun currentLink(): org.readium.r2.shared.Link? {
        if (_links.isNotEmpty() && _linkPositions.isNotEmpty()) {
            val href = _linkPositions.keys.first()
            return _links.firstOrNull { it.href?.startsWith(href) == true } ?: _links.first()
        }
        return null
    }

    suspend fun buildPage(context: Context?, link: org.readium.r2.shared.Link, cssSetting: CssSetting): Epub {
        val hostName = epubManager.getHostName()
        val portNumber = epubManager.getPortNumber()
        val sessionCode = session.getPermissionCode()
        val relativeUrl = "http://$hostName:$portNumber/$sessionCode" + link.href
        val typeLink = link.typeLink
        val contentType = if (typeLink != null && typeLink.startsWith("application/xhtml+xml", true)) "application/xhtml+xml" else "text/html"
        val httpUrl = EpubHtmlManager.getHttpUrlString(relativeUrl)
        val htmlWithStyleCss = epubHtmlManager.getHtmlWithStyleCss(context ?: AppContextHolder.getContext(), relativeUrl, httpUrl, cssSetting)
        return Epub(
            href = relativeUrl,
            mimeType = contentType,
            html = htmlWithStyleCss
        )
    }

    suspend fun fetchHighlightContent(eguid: String): String {
        val bookId = epubManager.bookId
        val userId = Pref.welaaaUserId
        // A missing highlight or null content gives an empty string.
        return getHighlightUseCase.invoke(bookId, eguid, userId)?.content ?: ""
    }

    // the page fragment keeps the bookmarks' offsets on screen here; findBookmarkAt reads them
    fun setBookmarkOffsets(offsets: List<EpubBookmarkOffset>) {
        _bookmarkOffsets.value = offsets
    }

    fun indexOfLink(link: Link): Int = links.indexOf(link)

    private var pageJob: Job? = null

    /**
     * Builds the page at pageIndex with the given CSS setting; an index with no link leaves the
     * page as it is.
     */
    fun applyCssSettings(context: Context?, pageIndex: Int, cssSetting: CssSetting) {
        val link = epubManager.getLink(pageIndex) ?: return
        // the book's table of contents and this chapter's entries by anchor, as currentLink and findLinkAtOffset read them; built once for the page's chapter, not on each restyle
        if (_links.isEmpty()) {
            links = epubManager.mapLinkToEpubTableOfContent(epubManager.originTableOfContents)
            _links = links.filter { it.href?.contains(link.href ?: "") == true }.ifEmpty { listOf(link) }
            if (_linkPositions.isEmpty()) _links.forEach { _linkPositions[it.href?.replace((link.href ?: "") + "#", "") ?: ""] = 0f }
        }
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            val page = buildPage(context, link, cssSetting)
            ensureActive()
            _epub.value = page
        }
    }

    // the page is built again with the current CSS setting
    fun loadLink(pageIndex: Int) =
        applyCssSettings(AppContextHolder.getContext(), pageIndex, epubSettingManager.cssSetting.value)

    companion object {
        /**
         * Sends nothing in offline mode. The whole list goes in one request body, and the result
         * is ignored through VoidResultCallback.
         */
        internal fun postBookmarks(viewModel: EpubViewModel, webtoonId: Int, userId: String, cid: String, bookmarks: List<EpubBookmark>) {
            if (AppUtil.isOfflineMode()) return
            val request = APIPostViewerBookmark.Request()
            val dtoList = bookmarks.map { it.toEpubBookmarkDto() }
            val body = ViewUserContentsBody(
                webtoonId,
                userId,
                cid,
                dtoList
            )
            request.send(viewModel, body, VoidResultCallback())
        }

        /**
         * Same as postBookmarks for highlights. It is skipped offline, and the response goes to
         * VoidPostCallback.
         */
        internal fun postHighlights(viewModel: EpubViewModel, webtoonId: Int, userId: String, cid: String, highlights: List<EpubHighlight>) {
            if (AppUtil.isOfflineMode()) return
            val request = APIPostViewerHighlight.Request()
            val dtoList = highlights.map { it.toEpubHighlightDto() }
            val body = ViewUserContentsBody(
                webtoonId,
                userId,
                cid,
                dtoList
            )
            request.send(viewModel, body, VoidPostCallback())
        }
    }

    /** The page's link positions by href; the viewer's dp settings loader rewrites them in px. */
    internal val linkPositions get() = _linkPositions

    /** Sign of the last cross-chapter page turn (<0 back, >0 forward, 0 none); the settings pass scrolls the new chapter to its last or first page. */
    var scrollDirection: Int = 0

    /** Downloads a tapped picture; [progress] emits it (null on failure). */
    fun downloadBitmap(url: String) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { BitmapDownloader(url, this@EpubViewModel).download() }
    }

    /** Saves a highlight made on the page at [pageIndex] and refreshes that page's highlights. */
    fun saveHighlight(highlight: EpubHighlight, pageIndex: Int) {
        viewModelScope.launch { SaveHighlightJob(this@EpubViewModel, highlight, pageIndex)() }
    }

    /** Deletes a highlight, then publishes and posts the page's highlights again, as the kr viewer's deleteEpubHighlight. */
    fun deleteHighlight(highlightId: String, pageIndex: Int) {
        viewModelScope.launch {
            val userId = Pref.welaaaUserId
            deleteHighlightUseCase(highlightId, userId)
            val clipCode = EpubSession.getPermissionCode()
            val highlights = getHighlightsUseCase(clipCode, pageIndex, userId)
            saveHighlights(highlights)
            postHighlights(this@EpubViewModel, pageIndex, epubManager.bookId, clipCode, highlights)
        }
    }

    /** Stores a highlight again with a new style, then publishes and posts the page's highlights. */
    fun updateHighlightType(highlightId: String, type: kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType, pageIndex: Int) {
        viewModelScope.launch {
            val userId = Pref.welaaaUserId
            val highlight = getHighlightUseCase(epubManager.bookId, highlightId, userId) ?: return@launch
            insertHighlightUseCase(highlight.copy(style = type))
            val highlights = getHighlightsUseCase(highlight.clipCode, pageIndex, userId)
            saveHighlights(highlights)
            postHighlights(this@EpubViewModel, pageIndex, epubManager.bookId, highlight.clipCode, highlights)
        }
    }

    /** Listening's highlight style: the reader keeps the last chosen style (Pref.highlightType) for the next session. */
    val ttsController = TtsHighlightStyle()

    class TtsHighlightStyle {
        fun setHighlightType(name: String) {
            Pref.highlightType = name
        }
    }
    /** The book's chapters in reading order, by the name the highlight callbacks read. */
    val pendingLinks get() = links

    /** Reads the page's bookmarks again, as the viewer's refresh of the pages around the current one asks. */
    suspend fun loadBookmarksPage(pageIndex: Int) = RefreshBookmarks(this, pageIndex)()


    /** After a memo is saved: reads the page's highlights back, then publishes and posts them, as the kr viewer's uploadEpubHighlights. */
    fun uploadHighlights(pageIndex: Int) {
        viewModelScope.launch {
            kotlinx.coroutines.delay(200)
            val userId = Pref.welaaaUserId
            val clipCode = EpubSession.getPermissionCode()
            val highlights = getHighlightsUseCase(clipCode, pageIndex, userId)
            saveHighlights(highlights)
            postHighlights(this@EpubViewModel, pageIndex, epubManager.bookId, clipCode, highlights)
        }
    }
}
