/*
 * Shows one chapter page of an EPUB in a web view and turns the reader's taps, scrolls and
 * selections on it into page turns, popups, shares and updates of the shared book state.
 * onViewCreated builds the web view and places it in scrollHost, and wires it to the parent
 * fragment's pager. While the view is started, it collects the per-page and book-wide view model
 * flows. The web view reports through the listener overrides here, and they feed the activity-wide
 * EpubViewerViewModel and open the selection boxes through the one popup presenter.
 * needsScrollRestore stays true from view creation until onPageLoaded, and it holds back
 * search-result scrolling until then.
 */
package app.epub.viewer

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.databinding.LottieHostBaseBinding
import app.popular.HighlightPopupPresenter
import app.playback.EpubSession
import app.badge.ColorSetListener as HighlightColorSheetListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.OnEpubShareActionDialogListener as ShareOptionsListener
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.WelaaaApplication.Companion as ContextDrawables
import app.epub.annotation.EpubViewModel
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import app.epub.annotation.EpubViewerViewModel
import app.webview.EpubReaderMenu
import epub.ui.EpubTextSelectionSmallBoxView
import epub.ui.EpubTextSelectionLargeBoxView
import epub.ui.EpubHighlightColorSelectionView
import epub.ui.EpubTextSelectionLargeBoxListener
import android.content.ClipData
import android.content.ClipboardManager
import epub.ui.EpubTextSelectionSmallBoxListener
import epub.ui.EpubViewerListener
import epub.ui.EpubWebView
import app.webview.EpubWebViewListener
import epub.ui.ReaderCallback
import java.text.SimpleDateFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.epub.setEpubBackgroundColor
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmarkOffset
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

/**
 * The constructor lambdas hand page events up to the host that builds each page. pageIndex is this
 * page's chapter index in the pager, and it is compared with the view model's current page to tell
 * whether this page is the one shown.
 */
class EpubViewerFragment2(
    val pageIndex: Int,
    val onClickHtml: () -> Unit,
    val onScroll: () -> Unit,
    val onLongClick: () -> Unit,
    val onCurrentPageLoaded: () -> Unit,
    val onClickEpubSearch: (String) -> Unit,
    val onShareByImage: (EpubHighlight) -> Unit,
    val onGoToHotHighlight: (Float) -> Unit,
    override val onSearchContent: (String) -> Unit
) : Fragment(),
    EpubTextSelectionSmallBoxListener,
    ReaderCallback,
    EpubWebViewListener,
    ShareOptionsListener,
    EpubViewerListener,
    HighlightColorSheetListener,
    app.badge.Listener
{
    // Set in onCreateView and nulled in onDestroyView, so it is null whenever there is no view.
    // onStyleApplied checks this null to skip work for a destroyed view.
    var binding: LottieHostBaseBinding? = null

    // Created in onViewCreated and destroyed and nulled in onDestroyView. Every use is null-safe,
    // so a call made without a view does nothing or falls back to 0 or "".
    var webView: EpubWebView? = null

    // One per page: it holds this page's chapter (epubState), links and positions
    val viewerViewModel: EpubViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { EpubViewModelFactory(this) }
    )
    // Scoped to the activity, so every page fragment shares the same instance for settings,
    // current link, scroll, TTS and search state.
    val bookViewModel: EpubViewerViewModel by activityViewModels()

    /** The local EPUB repository whose use cases the page's view model factory (EpubViewModelFactory) builds. */
    @JvmField val localRepository = lazy { EpubLocalRepositoryImpl(LocalDataSource.getInstance(requireContext())) }

    private val touchTracker by lazy { TouchTracker() }
    // Created lazily with this fragment as its listener. It needs a context, so it may only be
    // touched while the fragment is attached.
    val textSelectionLargeBox by lazy { EpubTextSelectionLargeBoxView(requireContext()).apply { setEpubTextSelectionLargeBoxListener(this@EpubViewerFragment2) } }
    /** The highlight colour row the large box's colour button opens in the popup (ReaderMenuClickListener). */
    val colorSelectionBox by lazy { EpubHighlightColorSelectionView(requireContext()).apply { setEpubHighlightColorSelectionListener(this@EpubViewerFragment2) } }
    // The compact box showSelectionMenu fills with the selected text and its rectangle before
    // showing it in the shared popup.
    private val textSelectionSmallBox by lazy { EpubTextSelectionSmallBoxView(requireContext()).apply { setEpubTextSelectionSmallBoxListener(this@EpubViewerFragment2) } }

    val readerMenu: EpubReaderMenu by lazy { EpubReaderMenu(requireContext(), this) }

    // A single PopupWindow serves every box, so dismissPopup closes whichever box is open.
    val popupPresenter = HighlightPopupPresenter().apply { popupWindow = PopupWindow() }

    // Assigned only when the parent EpubViewerFragment exposes its pager. onClickBody uses it to
    // turn off swiping.
    var viewPager: ViewPager2? = null

    var cssJob: Job? = null
    var epubJob: Job? = null
    var highlightJob: Job? = null
    var bookmarkJob: Job? = null
    var searchJob: Job? = null
    // Held so that each showAnnotationPopup call can cancel the previous highlight-type collection
    // before it starts a new one.
    private var annotationPopupJob: Job? = null

    // While true, onPageScrolled does not show a pending search result. onPageLoaded clears it,
    // and onDestroyView sets it again for the next view.
    var needsScrollRestore = true

    val accessibilityManager by lazy {
        requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<LottieHostBaseBinding>(inflater, R.layout.fragment_epub, container, false)
            .also { binding = it }
            .root
    }

    // The web view is blanked, cleared and destroyed before the reference is dropped. Its host is
    // emptied only after that, so the destroyed view is not left attached.
    override fun onDestroyView() {
        webView?.loadUrl("about:blank")
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.destroy()
        webView = null

        binding?.scrollHost?.removeAllViews()

        binding = null
        viewPager = null

        needsScrollRestore = true

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.lifecycleOwner = viewLifecycleOwner

        // The web view is built on the application context rather than the activity. It is kept
        // out of accessibility so that screen readers do not walk its raw content.
        val epubWebView = EpubWebView(pageIndex, ContextDrawables.appContext)
        epubWebView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        epubWebView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        webView = epubWebView
        binding?.scrollHost?.addView(epubWebView)

        // The pager lives in the parent viewer fragment
        val pager = (parentFragment as? EpubViewerFragment)?.binding?.viewPager
        // Listeners, long-click handling and the background colour are set only when a parent
        // pager is found. Without one, the web view is shown with none of these wired.
        if (pager != null) {
            webView?.setViewPager2(pager)
            webView?.setOnEpubWebViewListener(this)
            viewPager = pager
            webView?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) dismissPopup()
            }
            webView?.setOnLongClickListener(TouchLongClickListener(this))
            webView?.setEpubBackgroundColor(R.color.color_ffffff)
        }

        // Each collector runs only while the view is at least STARTED. Each is cancelled on stop
        // and launched again on the next start, so the flows re-deliver their current state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewerViewModel.bookmarks.collect { collectBookmarkOffsets(it) } }
                // the chapter the view model builds is loaded into the page's web view
                launch { collectReaderState() }
                // the page's highlights are drawn as LoadBookmarksPage publishes them, and their memo icons put on
                launch { ReaderFlowCollector2() }
                launch { StateCollector2(this@EpubViewerFragment2).invoke() }
                launch { observeSeekEvents() }  // the page shown, as the pager turns
                @Suppress("UNCHECKED_CAST")
                launch { bookViewModel.ttsStartEvent.collectLatest(TtsFirstTagCollector(this@EpubViewerFragment2, null) as suspend (Boolean) -> Unit) }
            }
        }

        // Read once at view creation. With touch exploration on, the bottom bar is hidden from
        // accessibility, and a later change takes effect only on the next view.
        binding?.bottomBar?.importantForAccessibility =
            if (accessibilityManager.isTouchExplorationEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // The CSS setting is the value at this moment. It goes to the web view first, and then to
        // the renderer and the page view model, which applies it for this page index.
        val cssSetting = bookViewModel.cssSetting.value
        webView?.setCssSetting(cssSetting)

        bookViewModel.applyRendererSettings()

        viewerViewModel.applyCssSettings(ContextDrawables.appContext, pageIndex, cssSetting)
    }

    override fun onShareByText(highlight: EpubHighlight) {
        // Shared text is cut to its first 1000 characters. A 1500-character highlight sends
        // characters 0 to 999, and one of 1000 or fewer is sent whole.
        val text = if (highlight.content.length >= 1000) highlight.content.substring(0 until 1000) else highlight.content

        (childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment)?.dismiss()
        (childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment)?.dismiss()

        // Analytics logging and posting the shared highlight happen only online. The posted
        // content is the full highlight, not the trimmed text.
        if (!AppUtil.isOfflineMode()) {
            val contentsProperties = TrackingLogic.getContentsProperties(bookViewModel.bookKey())
            contentsProperties["text_index"] = bookViewModel.textIndex
            contentsProperties["location"] = "viewer"
            TrackingLogic.logAnalyticsLogEvent("Highlight_text_share_click", contentsProperties)

            Common.membershipInfo?.membership_info?.let { membership ->
                bookViewModel.postSharedHighlight(membership, System.currentTimeMillis(), highlight.content)
            }
        }

        val title = EpubSession.contents?.title
        val authorName = EpubSession.contents?.author_name
        val appName = getString(R.string.app_name)
        val shareText = "$text\n\n\"$title\"\uc911\uc5d0\uc11c\n- $authorName\n\n$appName" +
            " \uc571\uc5d0\uc11c \ud655\uc778\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4 : \nhttps://app-link.example/share"

        // The plain-text chooser is started even offline, after any open share sheet has been
        // dismissed.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    // Closes the share sheet under its tag, then hands the highlight to the host callback given at
    // construction.
    override fun onShareByImage(highlight: EpubHighlight) {
        (childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment)?.dismiss()
        (childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment)?.dismiss()
        onShareByImage.invoke(highlight)
    }

    // Fills the highlight from the current user, book id, text index, permission code and this
    // chapter's href, plus the given spine, range, text, title and page index.
    fun createHighlight(spineId: Int, pageIndex: Int, rangy: String, content: String, title: String): EpubHighlight {
        return EpubHighlightManager.deserialize(
            Pref.welaaaUserId,
            viewerViewModel.epubManager.bookId,
            bookViewModel.textIndex,
            EpubSession.getPermissionCode(),
            spineId,
            viewerViewModel.epub.value.href,
            rangy,
            content,
            title,
            pageIndex
        )
    }

    // Looks for a bookmark in the band from y to y plus offsetY. onPageScrolled passes the visible
    // top and height, so this reports whether the screen shows a bookmark.
    fun hasHighlightAt(y: Int, offsetY: Int): Boolean {
        return viewerViewModel.findBookmark(y, offsetY + y) != null
    }

    fun loadCurrentLink() {
        viewerViewModel.loadLink(pageIndex)
    }

    // Returns 0 when there is no web view, so callers cannot tell an absent view from the first
    // element.
    suspend fun findElementInnerIndexInViewport(index: Int): Int {
        return webView?.findElementInnerIndexInViewport(index) ?: 0
    }

    suspend fun findFirstElementIndexInViewport(): Int {
        return webView?.findFirstElementIndexInViewport() ?: 0
    }

    private suspend fun findLastElementIndexInViewport(): Int {
        return webView?.findLastElementIndexInViewport() ?: 0
    }

    private suspend fun getElementInnerText(startTagIndex: Int, innerTagIndex: Int): String {
        return webView?.getElementInnerText(startTagIndex, innerTagIndex) ?: ""
    }

    // Uploads this page's highlights before logging the memo-complete event with the book's
    // properties.
    private fun logMemoComplete() {
        viewerViewModel.uploadHighlights(pageIndex)

        val properties = getProperties(bookViewModel.bookKey())
        properties["notes"] = "highlight"
        TrackingLogic.logAnalyticsLogEvent("Viewer_notes_memo_complete", properties)
    }

    // Resolves the on-screen top and bottom of every bookmark
    private suspend fun collectBookmarkOffsets(list: List<EpubBookmark>) {
        // A bookmark's top is the web view's offset for its tag indices, or 0 when it is unknown.
        // In page mode, its bottom is the top plus the scroll extent. In scroll mode it is the top
        // plus 0.666 of the screen height: for a 2400-pixel screen and a top of 100, 1598.4 plus
        // 100 is 1698.4, which becomes 1698.
        val offsets = list.map { bookmark ->
            val offset = webView?.getLastSeenAnchorOffset(bookmark.startTagIndex, bookmark.innerTagIndex) as Int? ?: 0

            val bottom: Number = when (bookViewModel.settingManager.cssSetting.value.method) {
                is ViewerPageTurningMethod.Page -> (webView?.scrollExtent ?: 0) + offset
                is ViewerPageTurningMethod.Scroll -> DPIUtil.shared.heightPixels * 0.666 + offset
            }
            EpubBookmarkOffset(offset, bottom.toInt())
        }
        viewerViewModel.setBookmarkOffsets(offsets)
    }

    // Does nothing while the web view is still loading. Scroll mode scrolls smoothly from the
    // current scrollY, and page mode turns a page from the current scroll offset.
    fun movePage(direction: Int, orientation: ViewerPageTurningMethod) {
        val view = webView
        if (view != null && view.loading) return

        when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                val scrollY = webView?.scrollY ?: 0
                webView?.smoothScrollPage(direction, scrollY)
            }
            is ViewerPageTurningMethod.Page -> {
                val offset = getScrollOffset()
                webView?.turnPage(direction, offset)
            }
        }
    }

    // Closes any popup, then applies the chosen highlight type to the current selection in a
    // coroutine bound to the view lifecycle.
    override fun showHighlights(type: EpubHighlightType, installBridge: Boolean) {
        dismissPopup()
        webView?.let { view -> viewLifecycleOwner.lifecycleScope.launch { highlightSelection(view, type) } }
    }

    // Only the page currently shown updates the shared state. Clearing focus here drops any active
    // focus and selection once the page scrolls.
    override fun onPageScrolled(offset: Int, top: Int, height: Int) {
        val page = pageIndex
        if (isCurrentPage(page)) {
            requireActivity().currentFocus?.clearFocus()
            onScroll()
            bookViewModel.setBookmarked(hasHighlightAt(top, height))
            bookViewModel.updateScroll(EpubScroll(page, offset, top, height))
            val link = viewerViewModel.findLink(top)
            bookViewModel.updateLink(link)
            // A pending search result is taken up on scroll only after the page has restored its
            // position.
            if (!needsScrollRestore) {
                scrollToSelectedResult()
            }
        }
    }

    // Re-focusing the web view drops its selection before the share sheet opens. The draft
    // highlight is yellow and carries the current link's title, its index in the links, the
    // current page and a local timestamp.
    override fun showHighlightSheet(text: String, rect: Rect) {
        webView?.apply {
            if (isFocused) clearFocus()
            requestFocus(View.FOCUS_DOWN)
        }
        dismissPopup()

        val link = bookViewModel.currentLink.value
        val title = bookViewModel.currentLink.value.title ?: ""
        val tocIndex = viewerViewModel.indexOfLink(link)
        val position = bookViewModel.currentPage
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())

        val highlight = EpubHighlight(
            Pref.welaaaUserId,
            0,
            "",
            viewerViewModel.epubManager.bookId,
            "",
            text,
            EpubHighlightType.Yellow,
            0,
            0,
            bookViewModel.textIndex,
            date,
            tocIndex,
            position,
            viewerViewModel.epub.value.href,
            title,
            EpubSession.getSessionCode()
        )

        // Tablets get a dialog and phones a bottom sheet. Both use the "bottom_sheet_share" tag,
        // which the share handlers look up to dismiss them.
        val sheet = if (Common.isTablet(requireContext())) {
            EpubShareDialogFragment(highlight, viewerViewModel.settingManager.colorSet.value).also { it.setOnEpubShareDialogActionListener(this) }
        } else {
            EpubShareBottomSheetDialogFragment(highlight, viewerViewModel.settingManager.colorSet.value).also { it.setOnEpubShareDialogActionListener(this) }
        }
        sheet.show(childFragmentManager, "bottom_sheet_share")
    }

    // Text selection stays off while selection is disabled, the menu is open or touches are blocked
    fun updateUserSelect() {
        // Returns early with no web view. Otherwise, selection is on only when all three flags are
        // false.
        val view = webView ?: return
        view.setUserSelect(
            !bookViewModel.isSelectionDisabled() &&
                !bookViewModel.isMenuOpened.value &&
                !bookViewModel.settingManager.touchBlock.value
        )
    }

    override fun dismissPopup() {
        // Dismissal is queued with zero delay rather than run inline, so it happens after the
        // current callback returns.
        WelaaaScope.onHandlerDelay(0L) { popupPresenter.popupWindow?.dismiss() }
    }

    // Runs the host's loaded callback after the next layout pass, and clears the result so it is
    // acted on once.
    private fun scrollToSelectedResult() {
        if (bookViewModel.selectedSearchResult != null) {
            webView?.post { onCurrentPageLoaded() }
            bookViewModel.selectedSearchResult = null
        }
    }

    // An open popup takes precedence: it is closed and the selection dropped. Only when no popup
    // is showing does the event reach the host's onClickHtml.
    override fun handleBackPress() {
        if (popupPresenter.popupWindow?.isShowing == true) {
            dismissPopup()
            webView?.apply {
                if (isFocused) clearFocus()
                requestFocus(View.FOCUS_DOWN)
            }
        } else onClickHtml()
    }

    fun getScrollOffset(): Int = webView?.scrollOffset ?: 0

    // isAdded guards against callbacks that arrive while the fragment is detached.
    fun isCurrentPage(pageIndex: Int): Boolean = isAdded && pageIndex == viewerViewModel.currentPage

    // A null highlight is ignored.
    override fun onShareAsText(highlight: EpubHighlight?) {
        highlight?.let { onShareByText(it) }
    }

    override fun onShareAsImage(highlight: EpubHighlight?) {
        highlight?.let { onShareByImage(it) }
    }

    // Closes the selection box and drops the web view's native selection.
    fun hideTextMenu() {
        dismissPopup()
        clearSelection()
    }

    /** How far the book is read (0 to 100): the chapters before this page plus how far this one is scrolled. */
    fun calculateProgress(offset: Int, extent: Int): Int {
        val chapters = viewerViewModel.links.size
        if (chapters == 0) return bookViewModel.scrollPercent
        val range = webView?.scrollRange ?: 0
        val read = if (range > extent) (offset.toFloat() / (range - extent)).coerceIn(0f, 1f) else 1f
        return ((pageIndex + read) * 100 / chapters).toInt().coerceIn(0, 100)
    }

    /** Drops the web view's text selection: losing and taking focus again clears it. */
    fun clearSelection() {
        webView?.apply {
            if (isFocused) clearFocus()
            requestFocus(View.FOCUS_DOWN)
        }
    }

    /** Keeps the highlight box on the tapped highlight, with its text and the highlight style the reader has chosen. */
    suspend fun showAnnotationPopup(rangy: String, text: String, rect: Rect) {
        // coroutineScope waits for the launched collector, so this call suspends until that
        // collection ends or is cancelled. Each new highlight type re-copies the tapped range,
        // text and a copy of the rectangle into the large box.
        annotationPopupJob?.cancel()
        coroutineScope {
            annotationPopupJob = launch {
                viewerViewModel.settingManager.highlightType.collect { type ->
                    textSelectionLargeBox.state = textSelectionLargeBox.state.copy(rangy = rangy, type = type, rect = Rect(rect), text = text, shareText = text)
                }
            }
        }
    }

    /** Copies the selected text to the clipboard. */
    override fun onCopy(type: EpubHighlightType) {
        val view = webView ?: return
        // evaluateJavascript returns the selection as a JSON string literal. Wrapping it in
        // brackets and reading element 0 turns a result such as "abc" in quotes into abc.
        view.evaluateJavascript("javascript:window.getSelection().toString()") { result ->
            val text = org.json.JSONArray("[$result]").optString(0)
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("epub_text", text))
            clearSelection()
            dismissPopup()
        }
    }

    /** Removes the tapped highlight: the page script deletes it and reports its id back (deleteThisHighlight). */
    override fun onRemove(type: EpubHighlightType) {
        // The delete script runs after the popup has been dismissed, posted to the web view's
        // thread.
        dismissPopup()
        webView?.let { view -> view.post { view.loadUrl("javascript:deleteThisHighlight()") } }
    }

    /** Shares the selected text (and its address, when there is one) through the system share sheet. */
    override val onShare: ((String, String) -> Unit)? = { url, text ->
        clearSelection()
        dismissPopup()
        val sendText = if (url.isEmpty()) text else text + "\n\n" + url
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, sendText)
            putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /** Opens the e-book search with the selected text as its query. */
    override fun onClickEpubSearch(text: String) {
        // The query is stored in the shared view model before the host opens the search, so the
        // search screen can read it.
        dismissPopup()
        bookViewModel.setQueryText(text)
        onClickEpubSearch.invoke(text)
    }

    /**
     * A tap on the page body (in dp): in page mode, outside listening, the left fifth turns back and
     * the right fifth forward; any other tap closes an open popup or toggles the menu.
     */
    override fun onClickBody(x: Int, y: Int) {
        // Side zones are measured in pixels after the dp conversion. On a 1080-pixel screen, taps
        // at 216 or less go back and taps at 864 or more go forward. While TTS is active, every
        // tap falls through to the popup and menu handling.
        val method = bookViewModel.settingManager.cssSetting.value.method
        if (method is ViewerPageTurningMethod.Page && !bookViewModel.ttsManager.isActive()) {
            val px = DPIUtil.shared.dp2px(x.toFloat())
            if (px <= DPIUtil.shared.widthPixels / 5f) {
                movePage(-1, method)
                return
            }
            if (px >= DPIUtil.shared.widthPixels * 0.8f) {
                movePage(1, method)
                return
            }
        }
        handleBackPress()
        // After a middle tap, swiping in the pager is turned off.
        viewPager?.isUserInputEnabled = false
    }

    /** The page script restored its scroll position: a pending search result may now be shown, selection follows the current settings, and the page's saved highlights are read to be drawn. */
    override fun onPageLoaded() {
        needsScrollRestore = false
        scrollToSelectedResult()
        updateUserSelect()
        // Highlight loading runs in the view's lifecycle scope, after the scroll and selection
        // updates above.
        viewLifecycleOwner.lifecycleScope.launch { app.epub.annotation.LoadBookmarksPage(viewerViewModel, pageIndex)() }
    }

    /** Shows the selection box over the selected text; nothing while listening. */
    override fun showTextSelectionMenu(text: String, rect: Rect) {
        // The small box is suppressed during listening. The host's long-click callback is posted
        // to run after the current event.
        if (bookViewModel.ttsManager.isActive()) return
        val view = webView ?: return
        view.post { onLongClick() }
        textSelectionSmallBox.state = textSelectionSmallBox.state.copy(text = text, rect = Rect(rect))
        popupPresenter.showPopup(view, textSelectionSmallBox, 5, rect)
    }

    /** The page's CSS settings were applied: the page style (margins, indent, alignment, two-page layout) follows, then the reading position. */
    override fun onStyleApplied(
        method: ViewerPageTurningMethod,
        align: kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign,
        indent: Int,
        margin: kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin,
        bothSide: Boolean
    ) {
        // A callback arriving after the view is gone is dropped. The settings are applied with
        // this chapter's href in the view lifecycle scope.
        if (binding == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            ApplyViewerSettings(indent, this@EpubViewerFragment2, viewerViewModel.epub.value.href, align, margin, bothSide).applyAll()
        }
    }

    companion object {
        // The page-list collector hands the page's bookmarks here to have their on-screen offsets
        // measured, as the view's own bookmark collection does.
        suspend fun loadItems(fragment: EpubViewerFragment2, items: List<Any?>) =
            fragment.collectBookmarkOffsets(items.filterIsInstance<EpubBookmark>())
    }

    /** Opens the memo editor for the highlight just made (a dialog on tablets, an overlay otherwise). */
    fun moveToHighlight(highlightId: String) = app.ui.actions.DispatchTask(23, this, highlightId).run()
    /** The reader's shared view model under the name the page collectors use. */
    val viewModel: EpubViewerViewModel get() = bookViewModel
}
