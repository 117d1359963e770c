/*
 * Loads chapters of an EPUB into HTML for a reader screen, tracks the title links inside the
 * loaded chapter, and manages the reader's bookmarks and highlights. load resolves a reading-order
 * index to a link, picks the chapter's title links from the flattened table of contents into
 * childrenList, seeds titleMap, and publishes the fetched HTML through the epub flow. checkLink,
 * getFirstTitleLink, getLastTitleLink and getLinkIndex read the state that load and
 * settingTitleOffset leave behind, so load must run first. Each bookmark or highlight change
 * writes through a use case, then re-reads the list for the clip code and page. It then sends that
 * whole list to the server unless offline, and publishes it through flows or id lists.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import epubcheck.EpubCheckManager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import callbacks.DismissCallback

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.viewModelScope

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.epub.ViewUserContentsBody
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.toEpubHighlightDto
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerBookmark
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostViewerHighlight
import kr.co.quasanex.youngkangapp.epub.LIMIT_BOOKMARK_COUNT
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmarkOffset
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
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
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubHighlightSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

import org.readium.r2.shared.Link

/**
 * EPUB 콘텐츠 표시를 담당하는 뷰모델
 * EpubManager의 EpubTableOfContent에서 선택된 항목의 HTML 콘텐츠를 로드하고 관리
 */
class EpubFragmentViewModel(
    private val epubManager: EpubManager,
    private val epubCheckManager: EpubCheckManager,
    private val epubSettingManager: EpubSettingManager,
    private val epubHtmlManager: EpubHtmlManager,
    private val epubHighlightSaveLoadManager: EpubHighlightSaveLoadManager,
    private val insertEpubHighlightUseCase: InsertEpubHighlightUseCase,
    private val insertEpubBookmarkUseCase: InsertEpubBookmarkUseCase,
    private val getEpubHighlightsUseCase: GetEpubHighlightsUseCase,
    private val getEpubHighlightUseCase: GetEpubHighlightUseCase,
    private val getEpubBookmarksUseCase: GetEpubBookmarksUseCase,
    private val getTotalBookmarksCountUseCase: GetTotalBookmarksCountUseCase,
    private val getTotalHighlightsCountUseCase: GetTotalHighlightsCountUseCase,
    private val deleteEpubHighlightUseCase: DeleteEpubHighlightUseCase,
    private val deleteEpubBookmarkUseCase: DeleteEpubBookmarkUseCase
) : WelaaaBaseViewModel() {

    /**
     * Title links of the loaded chapter, or a single fallback title, rebuilt on every load and
     * searched by checkLink and the first/last title lookups.
     */
    private var childrenList: List<Link> = listOf()
    /**
     * Flattened table of contents taken at the last load; getLinkIndex returns -1 for a link that
     * is not in it, as indexOf does.
     */
    private var totalList: List<Link> = listOf()

    private var _currentReadingOrderIndex: Int = 0
    private var _direction: Int = 0

    val currentReadingOrderIndex get() = _currentReadingOrderIndex

    val direction get() = _direction

    fun setCurrentReadingOrderIndex(readingOrderIndex: Int) {
        this._currentReadingOrderIndex = readingOrderIndex
    }

    fun setDirection(direction: Int) {
        this._direction = direction
    }

    /**
     * Url, MIME type and styled HTML of the last loaded document; an empty Epub() until the first
     * load finishes.
     */
    private val _epub = MutableStateFlow(Epub())

    val epub = _epub.asStateFlow()

    /** The reader's settings (CSS, colour set, fonts), as the screens read them. */
    val settingManager get() = epubSettingManager

    /**
     * Tag offsets of the page's bookmarks, set by the screen; getBookmark uses the index of a
     * matching entry to pick from bookmarks, so entry i must describe bookmarks[i].
     */
    private val _bookmarkOffsetList = MutableStateFlow(listOf<EpubBookmarkOffset>())
    fun setEpubBookMarkTagOffset(list: List<EpubBookmarkOffset>) {
        _bookmarkOffsetList.update { list }
    }

    private val _bookmarks = MutableStateFlow(listOf<EpubBookmark>())
    val bookmarks = _bookmarks.asStateFlow()

    /**
     * With replay 0, a collector that subscribes after an emission does not see it; the one-slot
     * buffer lets tryEmit succeed without suspending, but when the slot is still full tryEmit
     * returns false and that list is not delivered.
     */
    private val _highlights = MutableSharedFlow<List<EpubHighlight>>(replay = 0, extraBufferCapacity = 1)
    val highlights = _highlights.asSharedFlow()
    /**
     * Serialized forms of every highlight passed to the last setHighlightIds call; getHighlightId
     * searches them by substring.
     */
    private var _highlightIds = listOf<String>()
    val highlightIds: List<String> get() = _highlightIds

    /**
     * Serialized forms of only those highlights whose memo is not empty, published as a StateFlow.
     */
    private val _highlightMemoIds = MutableStateFlow<List<String>>(listOf())
    val highlightMemoIds = _highlightMemoIds.asStateFlow()

    // <href, offsetTop>
    val titleMap = mutableMapOf<String, Float>()

    /** Each link that checkLink(offset) resolves from a scroll position, for the page to react to. */
    private val _checkLink = MutableSharedFlow<Link>(extraBufferCapacity = 1)
    val checkLink = _checkLink.asSharedFlow()

    /**
     * Stores the title offset converted from dp to px, with a null offset stored as 0.
     */
    fun settingTitleOffset(key: String, value: Float?) {
        titleMap[key] = DPIUtil.shared.dp2px(value ?: 0f)
    }

    /**
     * 현재 표시되는 HTML 콘텐츠의 베이스 URL
     */
    private val baseUrl get() = "http://${epubManager.hostName}:${epubManager.portNumber}/${epubCheckManager.currentClipCode()}"

    /**
     * Any type starting with application/xhtml+xml, in any letter case and with any parameters
     * after it, maps to that type; null or any other type maps to text/html.
     */
    private fun getMimeType(type: String?): String = when {
        type?.startsWith("application/xhtml+xml", ignoreCase = true) == true -> {
            "application/xhtml+xml"
        }
        else -> {
            "text/html"
        }
    }

    val href get() = _epub.value.href

    val bookId: String get() = epubManager.bookId

    /**
     * Recomputed from originTableOfContents on every access, so each load sees the manager's
     * current table.
     */
    private val detailList
        get() = epubManager.mapLinkToEpubTableOfContent(epubManager.originTableOfContents)

    private val userId get() = Pref.welaaaUserId

    private val isOffline get() = Utils.isOffLineMode()


    /**
     * Skipped when offline; otherwise sends the full highlight list for this chapter and page as
     * DTOs, and neither callback acts on the result.
     */
    private fun internalUpLoadHighlight(
        currentIndex: Int,
        bookId: String,
        chapterId: String,
        highlights: List<EpubHighlight>
    ) {
        if (isOffline) return
        val apiVm = APIPostViewerHighlight.Request()
        val body = highlights.map { it.toEpubHighlightDto() }
        val postViewerHighlightRequestBody = ViewUserContentsBody(
            currentIndex,
            bookId,
            chapterId,
            body
        )
        apiVm.send(this, postViewerHighlightRequestBody, object : APIClient.Result<Unit> {
            override fun onSuccess(code: Int, response: Unit?) {
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    /**
     * Same flow as the highlight upload, but for bookmarks through the bookmark endpoint.
     */
    private fun internalUpLoadBookmark(
        currentIndex: Int,
        bookId: String,
        chapterId: String,
        bookmarks: List<EpubBookmark>
    ) {
        if (isOffline) return
        val apiVm = APIPostViewerBookmark.Request()
        val body = bookmarks.map { it.toEpubBookmarkDto() }
        val postViewerHighlightRequestBody = ViewUserContentsBody(
            currentIndex,
            bookId,
            chapterId,
            body
        )
        apiVm.send(this, postViewerHighlightRequestBody, object : APIClient.Result<Unit> {
            override fun onSuccess(code: Int, response: Unit?) {
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    // 인덱스에 해당하는 새로운 파일 로드
    fun load(
        context: Context = WelaaaApplication.context,
        readingOrderIndex: Int, // 인덱스
        setting: CssSetting
    ) {
        // An index with no link leaves all state unchanged and loads nothing.
        val link = epubManager.getLink(readingOrderIndex) ?: return
        // 하위 title을 추출, 상위 title등록
        totalList = detailList
        // Substring match on href, so chapter "ch1.xhtml" picks up title links such as
        // "ch1.xhtml#sec2".
        childrenList = totalList
            .filter {
                (it.href?.contains(link.href ?: "") ?: false)
            }
        // 하위 title이 없을 경우 이전 페이지의 마지막 title, 첫 페이지까지 없으면 첫 번째 title로 설정
        if ((childrenList.isEmpty())) {
            // Walks back one page at a time and takes the last title of the nearest earlier page
            // that has one. For example, at index 3, with no titles on page 2 and titles A and B
            // on page 1, the result is [B]. Reaching index 0 uses the first table-of-contents
            // entry, or an empty Link.
            var i = readingOrderIndex
            while ((childrenList.isEmpty())) {
                if (i == 0) {
                    childrenList = listOf(totalList.firstOrNull() ?: Link())
                    break
                }
                val prefix = epubManager.pages.getOrNull(i - 1)?.href ?: ""
                val prefixList = totalList
                    .filter {
                        (it.href?.contains(prefix) ?: false)
                    }
                val item = prefixList.lastOrNull()
                if (item != null) {
                    childrenList = listOf(item)
                }
                i--
            }
        }

        // Seeded only when the map is empty. Keys are child hrefs with "chapterHref#" removed, so
        // "ch1.xhtml#sec2" becomes "sec2", each with offset 0 until settingTitleOffset fills in
        // real positions.
        if (titleMap.isEmpty()) {
            val map = mutableMapOf<String, Float>()
            childrenList.forEach { child ->
                map[child.href?.replace((link.href ?: "") + "#", "") ?: ""] = 0f
            }
            titleMap.putAll(map)
        }
        if (titleMap.isEmpty()) {
            titleMap[link.href ?: ""] = 0f
        }

        // The HTML is fetched asynchronously, so callers observe the epub flow rather than getting
        // a return value.
        viewModelScope.launch {
            _epub.update { internalLoad(context, link, setting) }
        }
    }

    // 파일 로드
    private suspend fun internalLoad(
        context: Context,
        link: Link, // 경로
        settings: CssSetting
    ): Epub {
        // The document url is baseUrl followed by the link's href, and EpubHtmlManager returns its
        // HTML with the given CSS settings applied.
        val url = "${baseUrl}${link.href}"
        val mimeType = getMimeType(link.typeLink)
        val urlString = EpubHtmlManager.getHttpUrlString(url)
        val htmlString = epubHtmlManager.getHtmlWithStyleCss(context, url, urlString, settings)
        return Epub(url, mimeType, htmlString)
    }

    private val _bitmap = MutableSharedFlow<Bitmap?>(extraBufferCapacity = 1)
    val bitmap = _bitmap.asSharedFlow()

    /**
     * Downloads and decodes on the IO dispatcher. Any exception emits null, so collectors get an
     * answer either way, and the connection is closed in finally whether decoding worked or not.
     */
    fun bitmap(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                val bitmap = input.use { BitmapFactory.decodeStream(it) }
                _bitmap.tryEmit(bitmap)
            } catch (e: Exception) {
                _bitmap.tryEmit(null)
            } finally {
                connection?.disconnect()
            }
        }
    }

    /**
     * 하이라이트 정보 저장
     * @param highlight: 저장할 하이라이트
     * @param page: 현재 페이지 번호
     */
    fun uploadEpubHighlights(
        highlight: EpubHighlight,
        page: Int
    ) {
        // Insert first, so that the re-read list for this clip code and page already holds the new
        // highlight before it is uploaded and the id lists are refreshed; this overload does not
        // emit on highlights.
        viewModelScope.launch {
            insertEpubHighlightUseCase(highlight)
            val highlights = getEpubHighlightsUseCase(highlight.clipCode, page, userId)
            internalUpLoadHighlight(page, bookId, highlight.clipCode, highlights)
            setHighlightIds(highlights)
        }
    }

    /**
     * 북마크 정보 저장
     * @param page: 현재 페이지 번호
     * @param clipCode: 현재 페이지의 클립 코드
     * @param chapterTitle: 챕터 제목
     * @param percent: 진행률
     * @param eventBlock: 북마크 저장 직전에 호출되는 콜백
     */
    fun bookmark(
        page: Int,
        clipCode: String,
        startTagIndex: Int,
        innerTagIndex: Int,
        endTagIndex: Int,
        chapterTitle: String,
        chapter: Int,
        content: String,
        percent: Int,
        href: String,
        userId: String,
        eventBlock: DismissCallback
    ) {
        viewModelScope.launch {
            // The count covers the whole book for the stored user. With limit L and L bookmarks
            // already saved, L + 1 > L shows the snackbar on the main thread and saves nothing.
            val totalCount = getTotalBookmarksCountUseCase(bookId, this@EpubFragmentViewModel.userId)
            if (totalCount + 1 > LIMIT_BOOKMARK_COUNT) {
                withContext(Dispatchers.Main) {
                    WelaaaSnackBar.make(R.string.bookmarkLimitExceeded).show()
                }
                return@launch
            }

            // The view model's bookId; the saved record takes the userId argument, while the count
            // and the re-read use the stored preference user id.
            val bookId = this@EpubFragmentViewModel.bookId
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.format(System.currentTimeMillis())

            // A random UUID becomes the bookmark id that getBookmarkFromId and deleteEpubBookmark
            // look up.
            val moreStringForUUID = UUID.randomUUID().toString()

            val insertBookmark = EpubBookmark(
                moreStringForUUID,
                userId,
                bookId,
                clipCode,
                "",
                startTagIndex,
                innerTagIndex,
                endTagIndex,
                percent,
                date,
                chapter,
                page,
                href,
                chapterTitle,
                content
            )

            // Runs before the insert, as the doc comment promises, and only when the limit check
            // passed.
            eventBlock.invoke()
            insertEpubBookmarkUseCase(insertBookmark)
            val bookmarks = getEpubBookmarksUseCase(clipCode, page, this@EpubFragmentViewModel.userId)
            internalUpLoadBookmark(page, bookId, clipCode, bookmarks)
            _bookmarks.update { bookmarks }
        }
    }

    /**
     * True when getBookmark finds a bookmark for the given visible range.
     */
    fun checkBookMark(topOffset: Int, bottomOffset: Int): Boolean {
        val result = getBookmark(topOffset, bottomOffset)
        return result != null
    }

    /**
     * A negative offset returns an empty Link and emits nothing. scrollY adds two status-bar
     * heights. The result is the last titleMap entry at or above scrollY, relying on the map's
     * insertion order. For example, with {a:0, b:500, c:1200}, offset 600 and a status bar of 50,
     * scrollY is 700 and the key is "b". A key that matches no child falls back to the first
     * child, then to an empty Link, and the result is also emitted on checkLink.
     */
    fun checkLink(offset: Float): Link {
        if (offset < 0) return Link()
        // dp to px
        val scrollY = offset + (DPIUtil.shared.getStatusBarHeight(WelaaaApplication.context) * 2)
        val list = titleMap
            .filter { (_, titleY) ->
                titleY <= scrollY
            }
        val href = list.keys.lastOrNull() ?: ""
        return (childrenList
            .firstOrNull { link ->
                (link.href?.contains(href) ?: false)
            } ?: (childrenList.firstOrNull() ?: Link())).also { _checkLink.tryEmit(it) }
    }

    /**
     * Null when no chapter titles or offsets exist; otherwise the child matching the first
     * titleMap key, falling back to the first child.
     */
    fun getFirstTitleLink(): Link? {
        if (childrenList.isEmpty()) return null
        if (titleMap.isEmpty()) return null
        val href = titleMap.keys.firstOrNull()
        return childrenList
            .firstOrNull { link ->
                (link.href?.contains(href ?: "") ?: false)
            } ?: (childrenList.firstOrNull())
    }

    /**
     * Matches the last titleMap key and falls back to the last child.
     */
    fun getLastTitleLink(): Link? {
        if (childrenList.isEmpty()) return null
        if (titleMap.isEmpty()) return null
        val href = titleMap.keys.lastOrNull()
        return childrenList
            .firstOrNull { link ->
                (link.href?.contains(href ?: "") ?: false)
            } ?: (childrenList.lastOrNull())
    }

    fun getLinkIndex(link: Link): Int {
        return totalList.indexOf(link)
    }

    /**
     * After deleting, re-reads the bookmarks for the current clip code and page, uploads that list
     * and publishes it, so the screen shows the list without the removed entry.
     */
    fun deleteEpubBookmark(bookmarkId: String, page: Int) {
        viewModelScope.launch {
            deleteEpubBookmarkUseCase(bookmarkId, userId)
            val clipCode = epubCheckManager.currentClipCode()
            val bookmarks = getEpubBookmarksUseCase(clipCode, page, userId)
            internalUpLoadBookmark(page, bookId, clipCode, bookmarks)
            _bookmarks.update { bookmarks }
        }
    }

    /**
     * Unlike the bookmark delete, this emits the refreshed highlights before uploading them and
     * rebuilding the id lists.
     */
    fun deleteEpubHighlight(uuid: String, page: Int) {
        viewModelScope.launch {
            deleteEpubHighlightUseCase(uuid, userId)
            val clipCode = EpubCheckManager.currentClipCode()
            val highlights = getEpubHighlightsUseCase(clipCode, page, userId)
            _highlights.tryEmit(highlights)
            internalUpLoadHighlight(page, bookId, clipCode, highlights)
            setHighlightIds(highlights)
        }
    }

    fun getBookmarks(page: Int) {
        viewModelScope.launch {
            _bookmarks.update { getEpubBookmarksUseCase(epubCheckManager.currentClipCode(), page, userId) }
        }
    }

    /**
     * Page mode takes the first offset entry whose firstTagOffset lies in [top, bottom). For
     * example, with top 0 and bottom 800, an entry starting at 300 matches. Scroll mode moves top
     * down by three status-bar heights and takes the first entry whose first-to-last span contains
     * that point. No match gives -1, and getOrNull turns that into null.
     */
    fun getBookmark(topOffset: Int, bottomOffset: Int): EpubBookmark? {
        val index = when (epubSettingManager.cssSetting.value.method) {
            is ViewerPageTurningMethod.Page -> {
                _bookmarkOffsetList
                    .value
                    .indexOfFirst {
                        (topOffset <= it.firstTagOffset && it.firstTagOffset < bottomOffset)
                    }
            }

            is ViewerPageTurningMethod.Scroll -> {
                val xDp = topOffset + (DPIUtil.shared.getStatusBarHeight(WelaaaApplication.context) * 3)
                _bookmarkOffsetList
                    .value
                    .indexOfFirst {
                        (xDp <= it.lastTagOffset && it.firstTagOffset <= xDp)
                    }
            }
        }
        return bookmarks.value.getOrNull(index)
    }

    /**
     * Linear search of the current bookmarks for the first one with that id.
     */
    fun getBookmarkFromId(id: String?): EpubBookmark? {
        return bookmarks.value.find { it.bookmarkId == id }
    }

    /**
     * 하이라이트 정보 조회
     * @param page: 현재 페이지 번호
     */
    fun getEpubHighlights(
        page: Int,
    ) {
        viewModelScope.launch {
            val highlights = getEpubHighlightsUseCase(epubCheckManager.currentClipCode(), page, userId)
            _highlights.tryEmit(highlights)
        }
    }

    /**
     * Counts highlights across the whole book for the stored user, not only the current page.
     */
    suspend fun getTotalHighlightCount(bookId: String): Int {
        return getTotalHighlightsCountUseCase(bookId, userId)
    }

    /**
     * Both lists use EpubHighlightManager.highlightSerialize; the memo list is published as a
     * flow, and the full list is held for getHighlightId.
     */
    fun setHighlightIds(highlights: List<EpubHighlight>) {
        _highlightMemoIds.value = highlights
            .filter { it.memo.isNotEmpty() }
            .map {
                EpubHighlightManager.highlightSerialize(it)
            }
        _highlightIds = highlights.map { EpubHighlightManager.highlightSerialize(it) }
    }

    /**
     * Returns the first serialized highlight that contains the given id as a substring, or null.
     */
    fun getHighlightId(highlightId: String): String? {
        return highlightIds.find { it.contains(highlightId) }
    }

    suspend fun getTextInHighlight(highlightId: String): String? {
        val highlight = getEpubHighlightUseCase(bookId, highlightId, userId)
        return highlight?.content ?: ""
    }

    /**
     * Applies the type to the live settings and persists it through the save manager.
     */
    fun setHighlightType(type: EpubHighlightType) {
        epubSettingManager.setHighlightType(type)
        epubHighlightSaveLoadManager.save(type)
    }

    /**
     * Stops silently when the highlight is not found. Otherwise it stores a copy with the new
     * style, then emits the refreshed page list, rebuilds the ids and uploads, all using the
     * highlight's own clip code.
     */
    fun updateEpubHighlights(
        highlightId: String, // 하이라이트 ID
        type: EpubHighlightType, // 하이라이트 종류
        page: Int // 현재 페이지 번호
    ) {
        viewModelScope.launch {
            val highlight =
                getEpubHighlightUseCase(bookId, highlightId, userId) ?: return@launch
            insertEpubHighlightUseCase(
                highlight.copy(
                    style = type
                )
            )
            val highlights = getEpubHighlightsUseCase(highlight.clipCode, page, userId)
            _highlights.tryEmit(highlights)
            setHighlightIds(highlights)
            internalUpLoadHighlight(
                page,
                bookId,
                highlight.clipCode,
                highlights
            )
        }
    }

    /**
     * 하이라이트 목록을 조회해 서버에 업로드
     * @param page: 현재 페이지 번호
     */
    fun uploadEpubHighlights(
        page: Int,
    ) {
        viewModelScope.launch {
            // Waits 200 ms, then reads the clip code that is current at that moment, uploads the
            // page's highlights and refreshes the ids without emitting on highlights.
            delay(200)
            val clipCode = epubCheckManager.currentClipCode()
            val highlights = getEpubHighlightsUseCase(clipCode, page, userId)
            internalUpLoadHighlight(
                page,
                bookId,
                clipCode,
                highlights
            )
            setHighlightIds(highlights)
        }
    }

}
