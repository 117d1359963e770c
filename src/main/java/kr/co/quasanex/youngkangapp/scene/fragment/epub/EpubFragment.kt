/*
 * Shows one reading-order page of an EPUB book in an EpubWebView, hosted inside the parent
 * fragment's ViewPager2, and turns the web view's callbacks into updates on two view models. The
 * page-scoped EpubFragmentViewModel loads this page's HTML, bookmarks and highlights. The
 * activity-scoped EpubViewerViewModel holds state shared by all pages, such as scroll, current
 * link, search selection and CSS setting. Loading runs onViewCreated (build web view, apply CSS,
 * load), then onPageStarted, onPageFinished and onPageCompletelyFinished, which starts the
 * collectors and position checks. Most scroll and bookmark updates are gated on position matching
 * currentReadingOrderIndex, and each collector's Job is cancelled before it is relaunched so only
 * one copy runs.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import epubcheck.EpubCheckManager
import app.databinding.LottieNestedBinding as FragmentEpubBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.epub.setEpubBackgroundColor
import kr.co.quasanex.youngkangapp.common.extensions.escape
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmark
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubBookmarkOffset
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubMemoType
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTextSelectionAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubHotHighlightBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubMemoDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareBottomSheetDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubShareDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.OnEpubShareActionDialogListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.listener.OnTextSelectionListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubColorSelectionBoxView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTextSelectionLargeBoxView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTextSelectionSmallBoxView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubWebView
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubFragmentViewModel
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import logging.Logger
import org.json.JSONObject
import org.readium.r2.shared.Link
import kr.co.quasanex.youngkangapp.R
import java.text.SimpleDateFormat

/**
 * position is the reading-order index of the page this fragment renders; it is passed to the web
 * view and to most view-model calls. The lambdas hand events to the host: taps, scrolls, long
 * presses, the loaded signal for the current page, search requests, image sharing and jumps to a
 * popular highlight.
 */
class EpubFragment(
    val position: Int,
    private val onClickHtml: (() -> Unit),
    private val onScroll: (() -> Unit),
    private val onLongClick: (() -> Unit),
    private val onCurrentPageLoaded: () -> Unit,
    private val onClickEpubSearch: ((String) -> Unit),
    private val onShareByImage: (EpubHighlight) -> Unit,
    private val onGoToHotHighlight: (EpubHotHighlightUiState) -> Unit,
    private val onSearchContent: ((String) -> Unit),
) : Fragment(),
    OnTextSelectionListener,
    EpubTextSelectionSmallBoxView.OnEpubTextSelectionSmallBoxListener,
    EpubTextSelectionLargeBoxView.OnEpubTextSelectionLargeBoxListener,
    EpubColorSelectionBoxView.OnEpubColorSelectionBoxListener,
    EpubHotHighlightBottomSheetDialogFragment.EpubHotHighlightDialogFragmentListener,
    EpubWebView.OnEpubWebViewListener,
    OnEpubShareActionDialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use is null-safe, so web view
     * callbacks that arrive after the view is gone change nothing.
     */
    var _binding: FragmentEpubBinding? = null

    internal val repository: EpubLocalRepositoryImpl by lazy {
        EpubLocalRepositoryImpl(LocalDataSource.getInstance(WelaaaApplication.shared))
    }

    /**
     * Built on first use with requireContext(), so it must first be touched while the fragment is
     * attached; it reports back to this fragment as its listener.
     */
    internal val colorSelectionBox: EpubColorSelectionBoxView by lazy {
        EpubColorSelectionBoxView(requireContext()).apply {
            setEpubHighlightColorSelectionListener(this@EpubFragment)
        }
    }
    /**
     * Same lazy pattern as the colour box; this box is shown for a fresh text selection in
     * onTextSelection.
     */
    internal val textSelectionSmallBox: EpubTextSelectionSmallBoxView by lazy {
        EpubTextSelectionSmallBoxView(requireContext()).apply {
            setEpubTextSelectionSmallBoxListener(this@EpubFragment)
        }
    }
    /**
     * Same lazy pattern; this box is shown for an existing highlight and from onClickBack, and its
     * state follows highlightType while a highlight is open.
     */
    internal val textSelectionLargeBox: EpubTextSelectionLargeBoxView by lazy {
        EpubTextSelectionLargeBoxView(requireContext()).apply {
            setEpubTextSelectionLargeBoxListener(this@EpubFragment)
        }
    }
    /**
     * Presents one of the three boxes as a popup anchored to the web view; isShowing decides
     * whether a tap or focus loss only dismisses the popup.
     */
    private val textSelectionAdapter = EpubTextSelectionAdapter()
    /**
     * Scoped to this fragment, so each page keeps its own bookmarks, highlights and HTML; the
     * factory receives the fragment itself.
     */
    internal val epubFragmentViewModel: EpubFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EpubFragmentViewModelFactory(this@EpubFragment).create(modelClass)
            }
        }
    }
    /**
     * Shared by all pages through the activity; holds scroll, links, search and record selection,
     * TTS and the sleep timer.
     */
    internal val epubViewerViewModel: EpubViewerViewModel by activityViewModels()

    /**
     * Created in bindEpubWebView and destroyed and nulled in onDestroyView, which is why every
     * call goes through a safe call.
     */
    var webView: EpubWebView? = null
    /**
     * The parent's pager; its isUserInputEnabled is switched from loaded() and from the loading
     * layout's touch listener.
     */
    var vp: ViewPager2? = null

    /**
     * Stays true until checkSelectSearchedContent has run. While true, settingTitleOffset repeats
     * the search and position checks on each link change, and onScroll leaves the search highlight
     * in place. onDestroyView sets it back to true.
     */
    private var _initApplySearchHighlight = true

    private val acManager: AccessibilityManager by lazy {
        requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    /**
     * The query is escaped before it is put inside single quotes in the script; the typeof guard
     * makes the call a no-op on a page where the reader script is not defined.
     */
    private fun applySearchHighlight() {
        epubViewerViewModel.selectSearchedContent?.let {
            webView?.evaluateJavascript("javascript:if(typeof ssReader !== \"undefined\"){ssReader.applySearchHighlight('highlight_bright_green','${it.query.escape()}','${it.kmpIndex}');}", null)
        }
    }

    @SuppressLint("InternalInsetResource")
    private fun bindEpubWebView() {
        // The web view is built with the application context and kept out of accessibility, so
        // TalkBack does not land on it.
        val epubWebView = EpubWebView(position, WelaaaApplication.shared).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        webView = epubWebView
        // Added to the container even when the parent pager below is not found; in that case no
        // listener, focus, long-click or background setup happens.
        _binding?.webViewContainer?.addView(epubWebView)
        getViewPagerFromParentFragment()?.let { view ->
            webView?.let {
                it.setViewPager2(view)
                it.setOnEpubWebViewListener(this@EpubFragment)
            }

            vp = view

            // Losing focus closes an open selection popup; postAtFrontOfQueue runs the hide before
            // other messages already queued on the main thread.
            webView?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    if (textSelectionAdapter.isShowing) {
                        Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                            textBoxHide()
                        }
                    }
                }
            }

            // The return value decides whether the long click is consumed. With touch off and
            // touch exploration off, the host callback runs and false is returned. With touch on
            // and exploration off, nothing is invoked and true is returned. With exploration on,
            // nothing runs and false is returned.
            webView?.setOnLongClickListener {
                if (!epubFragmentViewModel.settingManager.cssSetting.value.touch && !acManager.isTouchExplorationEnabled) {
                    onLongClick.invoke()
                }

                epubFragmentViewModel.settingManager.cssSetting.value.touch && !acManager.isTouchExplorationEnabled
            }

            webView?.setEpubBackgroundColor(R.color.epub_background)
        }
    }

    private var tagIndexJob: Job? = null
    /**
     * Rebinds one collector of the CSS setting that runs while the view is STARTED. For the
     * focused page it waits 50 ms, then records the visible element range: first and last elements
     * in Page mode, the first element as both start and end in Scroll mode. The inner indexes are
     * passed alongside the element indexes.
     */
    internal fun checkCurrentTagIndex() {
        tagIndexJob?.cancel()
        tagIndexJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.settingManager.cssSetting.collectLatest { value ->
                    if (isCurrentFocusingFragment(position)) {
                        delay(50)
                        val lastTagIndex = getFirstElementIndexInViewport()
                        val lastTagInnerIndex = getElementInnerIndexInViewport(lastTagIndex)

                        when (value.method) {
                            is ViewerPageTurningMethod.Page -> {
                                getLastElementIndexInViewport().let {
                                    val innerTagInnerIndex = getElementInnerIndexInViewport(it)
                                    epubViewerViewModel.updateStartAndEndIndex(lastTagIndex, it, lastTagInnerIndex, innerTagInnerIndex)
                                }
                            }
                            is ViewerPageTurningMethod.Scroll -> {
                                epubViewerViewModel.updateStartAndEndIndex(lastTagIndex, lastTagIndex, lastTagInnerIndex, lastTagInnerIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    private var offsetJob: Job? = null
    /**
     * While the first search application is still pending, each checkLink emission for the focused
     * page repeats the search and record-position checks; once _initApplySearchHighlight is false,
     * emissions are ignored.
     */
    private fun settingTitleOffset() {
        offsetJob?.cancel()
        offsetJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubFragmentViewModel.checkLink.collectLatest {
                    if (isCurrentFocusingFragment(position)) {
                        if (_initApplySearchHighlight) {
                            checkSelectSearchedContent()
                            checkSelectPosition()
                        }
                    }
                }
            }
        }
    }

    private var bookmarkJob: Job? = null
    /**
     * The bookmark collector is nested inside the CSS collector, so a setting change cancels and
     * restarts it and offsets are recomputed against the new layout. Offsets are only computed for
     * the focused page, after a 100 ms wait.
     */
    private fun getBookMarkOffsetList() {
        bookmarkJob?.cancel()
        bookmarkJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.settingManager.cssSetting.collectLatest {
                    epubFragmentViewModel.bookmarks.collectLatest { bookmarks ->
                        if (isCurrentFocusingFragment(position)) {
                            delay(100)
                            transformBookMarkToBookMarkOffset(bookmarks)
                        }
                    }
                }
            }
        }
    }

    private var pageLoadJob: Job? = null
    /**
     * The style name is read before the binding check, and nothing else runs once the view is
     * gone. Bookmarks are requested first, then the page style is applied in a block tied to the
     * view lifecycle, so it is cancelled if the view is destroyed.
     */
    override fun onPageFinished(
        orientation: ViewerPageTurningMethod,
        align: EpubAlign,
        indent: Int,
        padding: EpubMargin,
        bothSide: Boolean,
    ) {
        val pageStyle = orientation.name
        if (_binding == null) return
        pageLoadJob?.cancel()
        getBookmarks()
        pageLoadJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                webView?.setPageStyle(pageStyle, align, indent, padding, bothSide)
            }
        }
    }

    override fun onPageStarted() {
        // Only shows the loading overlay; it is hidden again in loaded().
        loading()
    }

    /**
     * Order matters: loaded() reveals the page before the collectors start. The search and record
     * checks run directly here as well as through settingTitleOffset, and memo icons use the memo
     * ids known at this moment.
     */
    override fun onPageCompletelyFinished() {
        loaded()
        getBookMarkOffsetList()
        settingTitleOffset()
        checkSelectSearchedContent()
        checkSelectPosition()
        checkHighlightMemo(epubFragmentViewModel.highlightMemoIds.value)
        getHighlights()
        observeTouchBlock()
    }

    private var loadingJob: Job? = null
    /**
     * The book info lookup can return null, and then the loading view keeps its layout defaults.
     * The preview flag picks the badge text and margin, and the update is made on the main
     * dispatcher.
     */
    private fun loading() {
        loadingJob?.cancel()
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            val info = EpubCheckManager.epubInfoUseCase.invoke(
                epubViewerViewModel.bookId
            ) ?: return@launch

            withContext(Dispatchers.Main) {
                setLoadingView(info.isPreview)
            }
        }
    }

    private var touchBlockJob: Job? = null
    /**
     * Each touchBlock change recomputes whether text can be selected, using the same rule as
     * setUserSelect.
     */
    private fun observeTouchBlock() {
        touchBlockJob?.cancel()
        touchBlockJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.settingManager.touchBlock.collectLatest {
                    setUserSelect()
                }
            }
        }
    }

    /**
     * Launched once from onViewCreated with no stored Job; every CSS setting emitted while the
     * view exists is applied to the web view and saved.
     */
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                epubViewerViewModel.cssSetting.collectLatest {
                    setCssSetting(it)
                }
            }
        }
    }

    /**
     * The web view becomes visible at once, and the overlay stays for 700 ms on the current
     * loading page or 100 ms otherwise. After that delay, pager input is set to the opposite of
     * isCurrentFocusingFragment: false on the focused page, true elsewhere. onCurrentPageLoaded
     * fires right away, before either delayed step.
     */
    private fun loaded() {
        val loadingDuration = if (isCurrentLoadingFragment()) 700L else 100L
        WelaaaScope.onHandlerDelay(0L) {
            webView?.visibility = View.VISIBLE
        }
        WelaaaScope.onHandlerDelay(loadingDuration) {
            _binding?.loadingLayout?.visibility = View.GONE
            vp?.isUserInputEnabled = !isCurrentFocusingFragment(position)
            setUserSelect()
        }

        if (isCurrentLoadingFragment()) {
            onCurrentPageLoaded.invoke()
        }
    }

    /**
     * Each of these web view queries falls back to an empty string or 0 when there is no web view,
     * so callers cannot tell an empty result from a missing view.
     */
    internal suspend fun getElementInnerText(index: Int, innerIndex: Int): String {
        return webView?.getElementInnerText(index, innerIndex) ?: ""
    }

    internal suspend fun getLastElementIndexInViewport(): Int {
        return webView?.findLastElementIndexInViewport() ?: 0
    }

    suspend fun getFirstElementIndexInViewport(): Int {
        return webView?.findFirstElementIndexInViewport() ?: 0
    }

    suspend fun getElementInnerIndexInViewport(index: Int): Int {
        return webView?.findElementInnerIndexInViewport(index) ?: 0
    }

    /**
     * Passes the visible window as start and end; for example, offset 2000 and extent 800 ask
     * about 2000..2800.
     */
    internal fun checkBookMarkRange(offset: Int, extent: Int): Boolean {
        return epubFragmentViewModel.checkBookMark(
            offset,
            offset + extent,
        )
    }

    fun clearTextSelection() {
        webView?.clearTextSelection()
    }

    fun getScrollOffset(): Int {
        return webView?.scrollOffset ?: 0
    }
    /**
     * JvmName keeps this getter from clashing on the JVM with the getScrollOffset() function,
     * whose signature it would otherwise share.
     */
    @get:JvmName("scrollOffsetValue")
    val scrollOffset: Int get() = getScrollOffset()

    internal fun getScrollExtent(): Int {
        return webView?.scrollExtent ?: 0
    }
    @get:JvmName("scrollExtentValue")
    internal val scrollExtent: Int get() = getScrollExtent()

    /**
     * Maps each bookmark to a pixel span. The start is its anchor offset, or 0 if none is found.
     * In Page mode the end adds one scroll extent. In Scroll mode it adds 0.666 of the screen
     * height; with an anchor at 500 and a 1800 px screen, (500 + 1198.8).toInt() gives 1698. The
     * list keeps bookmark order and replaces the stored offsets.
     */
    internal suspend fun transformBookMarkToBookMarkOffset(list: List<EpubBookmark>) {
        val bookmarkTagOffset = list.map { bookmarkItem ->
            val innerTagOffset =
                getInnerTagOffset(
                    bookmarkItem.startTagIndex,
                    bookmarkItem.innerTagIndex
                ) ?: 0

            val endOffset: Int = when (epubViewerViewModel.settingManager.cssSetting.value.method) {
                is ViewerPageTurningMethod.Page -> {
                    getScrollExtent() + innerTagOffset
                }
                is ViewerPageTurningMethod.Scroll -> {
                    (innerTagOffset + DPIUtil.shared.heightPixels * 0.666).toInt()
                }
            }

            EpubBookmarkOffset(
                innerTagOffset,
                endOffset
            )
        }

        epubFragmentViewModel.setEpubBookMarkTagOffset(bookmarkTagOffset)
    }

    /**
     * Null only when there is no web view; the caller turns that into 0.
     */
    private suspend fun getInnerTagOffset(index: Int, innerIndex: Int): Int? {
        return webView?.getLastSeenAnchorOffsetWithInnerIndex(index, innerIndex)
    }

    /**
     * Waits 300 ms, then picks the memo icon file that matches the current colour set and places
     * it on the highlights with the given ids. The when covers all four colour sets.
     */
    internal fun checkHighlightMemo(ids: List<String>) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)

            val memoImage = when (epubViewerViewModel.cssSetting.value.colorSet) {
                is ViewerColorSet.White -> "wico_indc_memo_white.png"
                is ViewerColorSet.Chalk -> "wico_indc_memo_chalk.png"
                is ViewerColorSet.Beige -> "wico_indc_memo_beige.png"
                is ViewerColorSet.Black -> "wico_indc_memo_black.png"
            }

            webView?.setHighlightMemoImage(memoImage, ids)
        }
    }

    /**
     * The memo text is not used here. The page's highlights are uploaded, and a memo-complete
     * event is logged with notes set to highlight.
     */
    internal fun saveHighlightMemo(memo: String) {
        epubFragmentViewModel.uploadEpubHighlights(position)
        val properties = getProperties(epubViewerViewModel.contentItem)
        TrackingLogic.run {
            properties["notes"] = "highlight"
            logAnalyticsLogEvent("Viewer_notes_memo_complete", properties)
        }
    }

    /**
     * Adds the viewer's totalPercent and the stored user id to the bookmark. When the view model
     * signals completion, this page's bookmarks are reloaded, which refreshes the offsets through
     * getBookMarkOffsetList.
     */
    internal fun bookmark(
        page: Int,
        clipCode: String,
        startTagIndex: Int,
        innerTagIndex: Int,
        endTagIndex: Int,
        chapter: Int,
        chapterTitle: String,
        content: String,
        href: String,
    ) {
        val userId = Pref.welaaaUserId

        epubFragmentViewModel.bookmark(
            page,
            clipCode,
            startTagIndex,
            innerTagIndex,
            endTagIndex,
            chapterTitle,
            chapter,
            content,
            epubViewerViewModel.totalPercent,
            href,
            userId
        ) {
            getBookmarks()
        }
    }

    /**
     * A bookmark made while TTS is active is logged as a Firebase TTS event; otherwise it is
     * logged as a bookmark click with the content properties.
     */
    internal fun sendEvent() {
        if (epubViewerViewModel.ttsManager.isActive()) {
            TrackingLogic.sendFirebaseEvent(requireContext(), "Viewer_TTS_bookmark", emptyMap())
        } else {
            TrackingLogic.logAnalyticsLogEvent(
                "Viewer_bookmark_click",
                TrackingLogic.getContentsProperties(
                    epubViewerViewModel.contentItem
                ),
                false
            )
        }
    }

    fun getBookmarks() {
        epubFragmentViewModel.getBookmarks(position)
    }

    /**
     * Posted to the main looper. Tablets get a memo dialog, after the activity's dark mode is
     * applied; phones get a memo fragment pushed on the activity. Both save through
     * saveHighlightMemo.
     */
    private fun goToMemo(highlightId: String) {
        Handler(Looper.getMainLooper()).post {
            if (Common.isTablet(requireContext())) {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                EpubMemoDialogFragment(
                    EpubMemoType.HighlightMemo(highlightId, 1),
                    null,
                    null,
                ) { memo ->
                    saveHighlightMemo(memo)
                }
                    .show(parentFragmentManager, "epub_memo_dialog")
            } else {
                (requireActivity() as WelaaaBaseActivity).pushUpFragment(
                    EpubMemoFragment(
                        EpubMemoType.HighlightMemo(highlightId, 1),
                        null,
                        null,
                    ) { memo ->
                        saveHighlightMemo(memo)
                    }
                )
            }
        }
    }

    fun getHighlights() {
        epubFragmentViewModel.getEpubHighlights(position)
    }

    /**
     * The parameter shadows the property, so callers pass the page to test. isAdded makes a
     * detached fragment count as not focused.
     */
    internal fun isCurrentFocusingFragment(position: Int): Boolean {
        return isAdded && position == epubFragmentViewModel.currentReadingOrderIndex
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun setLoadingView(isPreview: Boolean) {
        _binding?.badgeText?.let {
            it.text = getString(
                if (!isPreview) {
                    R.string.epub_loading
                } else {
                    R.string.epub_loading_preview
                }
            )
        }

        _binding?.badgeText?.let {
            val param = it.layoutParams as LinearLayout.LayoutParams
            param.topMargin = if (isPreview)
                DPIUtil.shared.dp2px(10f).toInt()
            else
                DPIUtil.shared.dp2px(26f).toInt()
            it.layoutParams = param
        }

        val textSettings = ViewerColorSetUiState.convertColorSetToColorUiState(
            epubViewerViewModel.settingManager.colorSet.value
        )
        _binding?.loadingBackground?.backgroundTintList = ColorStateList.valueOf(
            requireContext().getColor(textSettings.loadingBackgroundColor)
        )
        _binding?.badgeText?.setTextColor(
            requireContext().getColor(textSettings.vText100)
        )
        _binding?.animationView?.setAnimation(textSettings.loadingLottieForEpub)
        _binding?.animationView?.playAnimation()
        // 로딩 화면을 터치하는 동안에는 페이지 넘김을 막는다
        _binding?.loadingLayout?.setOnTouchListener { _, event ->
            vp?.isUserInputEnabled =
                event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL
            // Pager input is off for DOWN and MOVE and back on for UP or CANCEL; returning false
            // lets the touch reach the loading layout as usual.
            false
        }
    }

    /**
     * After a one-second wait, acts only when the selected search hit is on this page. Page mode
     * snaps to a whole page: left 2500 with screenSize 1080 gives index 2 and a margin of 2160.
     * Scroll mode puts the hit's top just below the status bar. The flag is cleared right away,
     * before the coroutine runs.
     */
    private fun checkSelectSearchedContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)

            epubViewerViewModel.selectSearchedContent?.let { item ->
                if (item.anchorPage != position) {
                    return@launch
                }

                when (epubViewerViewModel.cssSetting.value.method) {
                    is ViewerPageTurningMethod.Page -> {
                        val newIndex = (item.left / (webView?.screenSize ?: 1f)).toInt()

                        webView?.setMarginLeft(((webView?.screenSize ?: 0f) * newIndex).toInt())
                    }
                    is ViewerPageTurningMethod.Scroll -> {
                        webView?.let {
                            it.scrollY = item.top.toInt() - DPIUtil.shared.getStatusBarHeight(requireContext())
                        }
                    }
                }

                applySearchHighlight()
            }
        }
        _initApplySearchHighlight = false
    }

    /**
     * Waits 300 ms and acts only if the selected record is on this page. A record whose id maps to
     * a highlight uses that highlight's offset, converted from dp to pixels. Otherwise it must be
     * a bookmark (or nothing happens); the bookmark flag is set and the anchor offset is used. The
     * selection is cleared, and after another 500 ms the new scroll offset is stored.
     */
    private fun checkSelectPosition() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)

            epubViewerViewModel.selectRecordState ?: return@launch
            if (epubViewerViewModel.selectRecordState?.page != position) return@launch

            val highlightId = epubFragmentViewModel.getHighlightId(epubViewerViewModel.selectRecordState?.id ?: "")
            val offset = if (!highlightId.isNullOrEmpty()) {
                DPIUtil.shared.dp2px(webView?.findHighlightIdOffset(highlightId) ?: 0f)
            } else {
                val item = epubFragmentViewModel.getBookmarkFromId(epubViewerViewModel.selectRecordState?.id) ?: return@launch
                epubViewerViewModel.setBookmark(true)

                (webView?.getLastSeenAnchorOffsetWithInnerIndex(item.startTagIndex, item.innerTagIndex) ?: 0).toFloat()
            }

            // Same movement rules as for a search hit: Page mode snaps down to a whole page width,
            // and Scroll mode subtracts the status bar height from the offset.
            when (epubViewerViewModel.cssSetting.value.method) {
                is ViewerPageTurningMethod.Page -> {
                    // 페이지 너비 단위로 맞춰 이동
                    val newIndex = (offset / (webView?.screenSize ?: 1f)).toInt()

                    webView?.setMarginLeft(((webView?.screenSize ?: 0f) * newIndex).toInt())
                }

                is ViewerPageTurningMethod.Scroll -> {
                    webView?.let {
                        it.scrollY = offset.toInt() - DPIUtil.shared.getStatusBarHeight(requireContext())
                    }
                }
            }

            epubViewerViewModel.setSelectPositionData(null)
            delay(500)

            epubViewerViewModel.setScroll(
                epubViewerViewModel.scroll.value.copy(
                    offset = getScrollOffset()
                )
            )
        }
    }

    /**
     * Acts when the selected href starts with this page's href; with no page link the prefix is
     * empty, which always matches. The part after '#' is the element to find, or the whole href if
     * there is no '#', e.g. "c1.xhtml#s2" finds "s2". The selected link is then replaced with an
     * empty Link so it is not applied again.
     */
    internal fun checkCurrentLink() {
        viewLifecycleOwner.lifecycleScope.launch {
            val currentLink = EpubManager.getInstance().getLink(position)
            val selectLink = epubViewerViewModel.selectLink.value
            val selectHref = selectLink.href ?: ""

            if (selectHref.startsWith(currentLink?.href ?: "")) {
                val urlArray = selectHref.split("#")
                val value = when (urlArray.size > 1) {
                    true -> urlArray.getOrNull(1)
                    else -> urlArray.getOrNull(0)
                } ?: ""

                val dp2px = DPIUtil.shared.dp2px(webView?.findElementOffset(value) ?: 0f)

                when (epubViewerViewModel.cssSetting.value.method) {
                    is ViewerPageTurningMethod.Page -> {
                        val newIndex = (dp2px / (webView?.screenSize ?: 1f)).toInt()

                        webView?.setMarginLeft(((webView?.screenSize ?: 0f) * newIndex).toInt())
                    }
                    is ViewerPageTurningMethod.Scroll -> {
                        val offset = when (selectLink.isCaption) {
                            // A caption target is placed heightPixels / 2.5 below the top of the
                            // screen. With 2000 px that is 800 px, so an element at 3000 scrolls
                            // to 2200. Other targets sit just below the status bar.
                            true -> (dp2px - DPIUtil.shared.heightPixels / 2.5).toInt()
                            else -> dp2px.toInt() - DPIUtil.shared.getStatusBarHeight(requireContext())
                        }

                        webView?.scrollY = offset
                    }
                }

                epubViewerViewModel.setSelectLink(Link())
            }
        }
    }

    internal fun isCurrentLoadingFragment(): Boolean {
        // Direction 0 marks the page being opened directly; it gets the longer overlay delay and
        // fires onCurrentPageLoaded.
        return epubFragmentViewModel.direction == 0
    }

    fun removeTTSFocus() {
        webView?.loadUrl("javascript:resetTTSBackground()")
    }

    /**
     * Selection is off in preview and while TTS is active; otherwise it is the inverse of
     * touchBlock. Nothing happens without a web view.
     */
    private fun setUserSelect() {
        webView?.let {
            val isSelect =
                if (epubViewerViewModel.isPreview || epubViewerViewModel.isTTSActivate.value) {
                    false
                } else {
                    !epubViewerViewModel.settingManager.touchBlock.value
                }

            it.setUserSelect(isSelect)
        }
    }

    /**
     * Saves a popular highlight as the user's own. It is serialized, then the current highlight
     * style is applied to it by element id in the page, after the logging. The logged text is
     * capped at 50 characters. A snackbar confirms the save, and the sheet tagged
     * dialog_hot_highlight is dismissed.
     */
    override fun onSave(hotHighlight: EpubHotHighlightUiState) {
        val jsActual = EpubHighlightManager.highlightSerialize(hotHighlight.highlight)
        val styleActual = epubViewerViewModel.settingManager.highlightType.value

        val properties = getProperties(epubViewerViewModel.contentItem)
        TrackingLogic.run {
            properties["text_index"] = hotHighlight.highlight.percent.toString()
            // Content longer than 50 characters is cut to its first 50.
            properties["text"] = if (hotHighlight.highlight.content.length > 50) {
                hotHighlight.highlight.content.substring(0, 50)
            } else {
                hotHighlight.highlight.content
            }
            logAnalyticsLogEvent("Viewer_popular_highlight_save", properties, true)
        }

        webView?.let { view ->
            view.post {
                view.loadUrl("javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelectionByElementId('${styleActual.name}', '$jsActual');}")
            }
        }

        _binding?.let {
            (activity as? WelaaaBaseActivity)?.applyDarkMode()
            val isDarkMode = context?.isDarkMode() ?: false

            WelaaaSnackBar.make(getString(R.string.highlight_saved), it.root.rootView).run {
                setPadding(top = 50f)
                setDuration(800)
                val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                show(mode)
            }
        }

        val dialogFragment = childFragmentManager.findFragmentByTag("dialog_hot_highlight") as? DialogFragment
        dialogFragment?.dismiss()
    }

    /**
     * Logs the list tap with the same 50-character cap as onSave, then hands the highlight to the
     * host, which does the navigation.
     */
    override fun onGoToHotHighlight(hotHighlight: EpubHotHighlightUiState) {
        val arrangement = getProperties(epubViewerViewModel.contentItem).apply {
            this["text_index"] = hotHighlight.highlight.percent.toString()
            this["text"] = if (hotHighlight.highlight.content.length > 50) {
                hotHighlight.highlight.content.substring(0, 50)
            } else {
                hotHighlight.highlight.content
            }
        }

        TrackingLogic.run {
            logAnalyticsLogEvent("Viewer_popular_highlight_list", arrangement, true)
        }

        onGoToHotHighlight.invoke(hotHighlight)
    }

    private fun getViewPagerFromParentFragment(): ViewPager2? {
        // Null when the parent is not an EpubMainFragment, which skips most of the web view wiring
        // in bindEpubWebView.
        return (parentFragment as? EpubMainFragment)?.viewPager2
    }

    private fun textBoxHide() {
        textSelectionAdapter.hide()
    }

    /**
     * Fills the highlight fields from the user id, the book, the viewer's totalPercent, the
     * content id and this page's href; the highlight's style and offsets come from rangy.
     */
    private fun buildHighlight(rangy: String, content: String, chapterTitle: String, chapter: Int, page: Int): EpubHighlight {
        return EpubHighlightManager.deserialize(
                Pref.welaaaUserId,
                epubFragmentViewModel.bookId,
                epubViewerViewModel.totalPercent,
                EpubCheckManager.getContentId(),
                chapter,
                epubFragmentViewModel.href,
                rangy,
                content,
                chapterTitle,
                page
        )
    }

    /**
     * The highlight id is taken from the rangy string. The page's highlight is deleted, the popup
     * closes, and a snackbar uses the activity's dark mode.
     */
    override fun deleteHighlight(rangy: String) {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false
        epubFragmentViewModel.deleteEpubHighlight(EpubHighlightManager.getHighlightId(rangy), position)
        textBoxHide()
        WelaaaSnackBar.make(
            R.string.highlight_deleted
        ).run {
            val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
            show(mode)
        }
    }

    /**
     * 텍스트 선택
     */
    override fun onTextSelection(text: String, rect: Rect) {
        if (epubViewerViewModel.ttsManager.isActive()) return
        webView?.let { view ->
            view.post {
                onLongClick.invoke()
            }
            textSelectionSmallBox.update { it.copy(text = text, rect = rect) }
            textSelectionAdapter.showTextSelectionPop(view,
                textSelectionSmallBox,
                DPIUtil.shared.dp2px(272f).toInt(),
                126,
                10f,
                rect
            ) {
                view.onMenuDismiss()
            }
        }
    }

    /**
     * Swaps to the 320 dp large box at the same rectangle, from the small box's back action.
     */
    override fun onClickBack(rect: Rect) {
        webView?.let { view ->
            textSelectionAdapter.showTextSelectionPop(
                view,
                textSelectionLargeBox,
                DPIUtil.shared.dp2px(320f).toInt(),
                126,
                10f,
                rect
            )
        }
    }

    override fun onSearchContent(text: String) {
        onSearchContent.invoke(text)
    }

    /**
     * evaluateJavascript returns its result as JSON text. Wrapping it as {"text": result} lets
     * JSONObject decode the string, so quotes and escapes are removed before the text is handed to
     * the host. Parse failures are only logged.
     */
    override fun onSearchContent(rangy: String, text: String) {
        webView?.evaluateJavascript("javascript:findText('$rangy')") { result ->
            try {
                val json = "{\"text\":$result}"
                val foundText = JSONObject(json).getString("text")
                onSearchContent.invoke(foundText)
            } catch (e: Exception) {
                Logger.debug("파싱 오류: $e")
            }
        }
    }

    override fun onClickEpubSearch(text: String) {
        onClickEpubSearch.invoke(text)
    }

    /**
     * 색상 선택 상자 선택
     */
    override fun onClickHighlight(type: EpubHighlightType, isAlready: Boolean) {
        textBoxHide()

        webView?.let { view ->
            view.post {
                if (isAlready) {
                    view.loadUrl(String.format("javascript:setHighlightStyle('%s')", type.name))
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        run {
                            val count = epubFragmentViewModel.getTotalHighlightCount(epubFragmentViewModel.bookId)
                            if (count + 1 <= LIMIT_HIGHLIGHT_COUNT) {
                                view.loadUrl("javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelection('${type.name}');}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same bookmark and scroll updates as onScroll for the focused page, without clearing focus,
     * calling the host, updating the link or removing the search highlight.
     */
    override fun onLoadScroll(range: Int, offset: Int, extent: Int) {
        if (!isCurrentFocusingFragment(position)) return
        epubViewerViewModel.setBookmark(checkBookMarkRange(offset, extent))
        epubViewerViewModel.setScroll(
            EpubScroll(
                position,
                range,
                offset,
                extent
            )
        )
    }

    /**
     * Only the focused page reports. Focus is cleared, which also closes a selection popup. The
     * host is told, and the bookmark flag, scroll and current link (found from the offset) are
     * updated. After the first search application, scrolling removes the search highlight.
     */
    override fun onScroll(range: Int, offset: Int, extent: Int) {
        if (!isCurrentFocusingFragment(position)) return

        requireActivity().currentFocus?.clearFocus()
        onScroll.invoke()
        epubViewerViewModel.setBookmark(checkBookMarkRange(offset, extent))
        epubViewerViewModel.setScroll(
            EpubScroll(
                position,
                range,
                offset,
                extent
            )
        )
        epubViewerViewModel.updateCurrentLink(
            epubFragmentViewModel.checkLink(offset.toFloat())
        )

        if (!_initApplySearchHighlight) {
            unHighlightSearchSentence()
        }
    }

    /**
     * Ignored while the web view is loading. Scroll mode animates from scrollY, and Page mode from
     * the horizontal scroll offset.
     */
    fun moveScroll(direction: Int, orientation: ViewerPageTurningMethod) {
        if (webView?.loading == true) return

        when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                val scrollY = webView?.scrollY ?: 0
                webView?.startVerticalScrollAnimation(direction, scrollY)
            }
            is ViewerPageTurningMethod.Page -> {
                val scrollOffset = getScrollOffset()
                webView?.startScrollAnimationHorizontal(direction, scrollOffset)
            }
        }
    }

    override fun onActionUp() {
        // The sleep timer is reset only when its state code equals 5.
        if (epubViewerViewModel.sleepTimer.state.value.code() == 5L) {
            epubViewerViewModel.sleepTimer.reset()
        }
    }

    override fun onDestroyActionMode() {
        textBoxHide()
    }

    /**
     * A tap while a popup is showing only closes it and clears the selection; the host sees only
     * taps made when no popup is open.
     */
    override fun onClickHtml() {
        if (textSelectionAdapter.isShowing) {
            textBoxHide()
            clearTextSelection()
            return
        }

        onClickHtml.invoke()
    }

    /**
     * 하이라이트 클릭
     */
    private var highlightTypeJob: Job? = null
    /**
     * Ignored during TTS, and the search highlight is removed first. Bright-green hits fall
     * through with no action. Dotted marks a popular highlight: a blocked touch counts as a plain
     * tap; otherwise the matching popular highlight opens in a sheet, unless one is already shown
     * or the tablet dialog activity is current. Any other type opens the large box for editing.
     */
    override fun onClickHighlight(rangy: String, text: String, rect: Rect, isAnimationRunning: Boolean) {
        if (epubViewerViewModel.ttsManager.isActive()) return

        val type = EpubHighlightManager.getHighlightType(rangy)
        unHighlightSearchSentence()

        if (type !is EpubHighlightType.BrightGreen) {
            // 인기 하이라이트
            if (type is EpubHighlightType.Dotted) {
                if (webView?.touchBlock == true) {
                    onClickHtml()
                    return
                }

                val id = EpubHighlightManager.getHighlightId(rangy)
                Logger.debug("highlightId: $id")
                epubViewerViewModel.hotHighlight
                    .value
                    .firstOrNull {
                        it.highlight.highlightId == id
                    }
                    ?.let {
                        if (childFragmentManager.findFragmentByTag("dialog_hot_highlight") == null) {
                            val currentActivity = ActivityManager.shared.currentActivity

                            if (currentActivity !is EpubTabletDialogActivity) {
                                val arrangement = getProperties(epubViewerViewModel.contentItem)
                                    .apply {
                                        // The leading "N readers highlighted" label is stripped so
                                        // only the highlighted text is logged, capped at 50
                                        // characters.
                                        val pattern = Regex("^(?:\\d+명이 하이라이트했어요|10명 미만의 독자가 하이라이트했어요)\\s*")
                                        var hotHighlightText = pattern.replace(text, "")

                                        if (hotHighlightText.length > 50) {
                                            hotHighlightText = hotHighlightText.substring(0, 50)
                                        }

                                        this["text_index"] = epubViewerViewModel.totalPercent.toString()
                                        this["text"] = hotHighlightText
                                    }

                                TrackingLogic.run {
                                    logAnalyticsLogEvent("Viewer_popular_highlight_click", arrangement)
                                }

                                EpubHotHighlightBottomSheetDialogFragment(it).apply {
                                    setEpubHotHighlightDialogFragmentListener(this@EpubFragment)
                                }.let { fragment ->
                                    fragment.show(childFragmentManager, "dialog_hot_highlight")
                                }
                            }
                        }
                    }
                return
            }

            // Update Highlight

            webView?.let { view ->
                textSelectionAdapter.showTextSelectionPop(
                    view,
                    textSelectionLargeBox,
                    DPIUtil.shared.dp2px(320f).toInt(),
                    126,
                    10f,
                    rect
                )

                // Keeps the open box's type in step with highlightType while it is shown, and
                // stores this highlight's rangy and rectangle with each update.
                highlightTypeJob?.cancel()
                highlightTypeJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        epubFragmentViewModel.settingManager.highlightType.collectLatest { highlightType ->
                            textSelectionLargeBox.update { it.copy(rangy = rangy, type = highlightType, rect = rect) }
                        }
                    }
                }

                // The box was just shown; it is closed at once when the tap came during an
                // animation.
                if (isAnimationRunning) {
                    textBoxHide()
                }
            }
        }
    }

    /**
     * 하이라이트 삭제
     */
    override fun onClickDelete() {
        // Runs the page's delete script on the UI thread; the page then reports back through
        // deleteHighlight.
        webView?.let { view ->
            view.post {
                view.loadUrl("javascript:deleteThisHighlight()")
            }
        }
    }

    /**
     * Shows the 252 dp colour box at the highlight rectangle and records the rectangle in its
     * state.
     */
    override fun onClickHighlight(rect: Rect) {
        webView?.let { view ->
            textSelectionAdapter.showTextSelectionPop(
                view,
                colorSelectionBox,
                DPIUtil.shared.dp2px(252f).toInt(),
                126,
                10f,
                rect
            )
            colorSelectionBox.update { it.copy(rect = rect) }
        }
    }

    /**
     * The highlight limit is checked first: at the limit, focus is cleared and a snackbar is
     * shown. Otherwise the selection is highlighted for a memo.
     */
    override fun onClickMemo(type: EpubHighlightType) {
        textBoxHide()
        webView?.let { view ->
            WelaaaScope.onMainSuspendDelay(0L) {
                val count = epubFragmentViewModel.getTotalHighlightCount(epubFragmentViewModel.bookId)
                // 하이라이트 개수 제한 초과
                if (count + 1 > LIMIT_HIGHLIGHT_COUNT) {
                    webView?.clearFocus()
                    (activity as? WelaaaBaseActivity)?.applyDarkMode()
                    val isDarkMode = view.context?.isDarkMode() ?: false
                    WelaaaSnackBar.make(R.string.highlight_limit_exceeded).run {
                        setPadding(top = 50f)
                        val mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
                        show(mode)
                    }
                    return@onMainSuspendDelay
                }

                // A "null" result means nothing was highlighted. The result is decoded twice: the
                // wrapper turns the JSON text into a string, and that string is parsed as an
                // object with content and rangy. The highlight gets the current link's title and
                // index, is uploaded, and then the memo editor opens for its id.
                view.evaluateJavascript(
                    "javascript:if(typeof ssReader !== \"undefined\"){ssReader.highlightSelectionForMemo(\"${type.name}\");}"
                ) { result ->
                    if (result == "null") return@evaluateJavascript

                    val json = JSONObject("{\"text\":$result}").getString("text")
                    val jsonObject = JSONObject(json)
                    val content = jsonObject.getString("content")
                    val rangy = jsonObject.getString("rangy")
                    val currentLink = epubViewerViewModel.currentLink.value
                    val linkIndex = epubFragmentViewModel.getLinkIndex(currentLink)
                    val highlight = buildHighlight(rangy, content, currentLink.title ?: "", linkIndex, position)
                    epubFragmentViewModel.uploadEpubHighlights(highlight, position)
                    goToMemo(highlight.highlightId)
                }
            }
        }
    }

    /**
     * Opens the memo editor for an existing highlight after closing the popup.
     */
    override fun onClickMemo(highlightId: String) {
        textBoxHide()
        goToMemo(highlightId)
    }

    /**
     * Highlights reported by the page are stored under the first title link's chapter; with no
     * such link, nothing is uploaded.
     */
    override fun onReceiveHighlights(content: String, rangy: String) {
        val firstTitleLink = epubFragmentViewModel.getFirstTitleLink() ?: return
        val linkIndex = epubFragmentViewModel.getLinkIndex(firstTitleLink)
        val highlight = buildHighlight(rangy, content, firstTitleLink.title ?: "", linkIndex, position)
        epubFragmentViewModel.uploadEpubHighlights(highlight, position)
    }

    /**
     * The new style string becomes a highlight type, is kept as the current type, and is saved to
     * the highlight for this page.
     */
    override fun onUpdateHighlight(highlightId: String, newStyle: String) {
        textBoxHide()
        val type = EpubHighlightType.convertStringToEpubHighlightType(newStyle)
        epubFragmentViewModel.setHighlightType(type)
        epubFragmentViewModel.updateEpubHighlights(highlightId, type, position)
    }

    override fun onSelectedImage(url: String?) {
        // A missing URL is passed on as an empty string.
        epubFragmentViewModel.bitmap(
            url ?: ""
        )
    }

    /**
     * Forces the web view to redraw and to lay out again.
     */
    fun webviewInvalidate() {
        webView?.let {
            it.invalidate()
            it.requestLayout()
        }
    }

    /** Loads the page's HTML into the web view again, as it was first loaded. */
    fun setHtmlText() {
        val epub = epubFragmentViewModel.epub.value
        webView?.loadDataWithBaseURL(epub.href, epub.html, epub.mimeType, "utf-8", null)
    }

    /** Applies the current CSS setting to the loaded page without loading it again. */
    fun setHtmlDirectText() {
        webView?.setCssSetting(epubFragmentViewModel.settingManager.cssSetting.value)
    }

    /**
     * For a URL starting with "html", "../" is removed and the text is split on '#'. For example,
     * "../html/c3.xhtml#fig2" gives the path "html/c3.xhtml" and the caption "fig2", and the first
     * page whose href starts with that path is used. Any other URL is appended to this page's
     * href. The result is stored as a caption link, and checkCurrentLink then uses the 2.5 screen
     * offset for it.
     */
    override fun moveCaption(url: String) {
        val checkCaptionUrl = when (url.startsWith("html")) {
            true -> {
                val caption = url.replace("../", "").split("#").getOrNull(1) ?: ""
                val first = url.replace("../", "").split("#").firstOrNull() ?: ""
                val links = EpubManager.getInstance()
                    .pages
                    .filter { it.href != null && it.href!!.startsWith(first) }
                // When no page href starts with the prefix, an empty Link is used, so the selected
                // href can end up null; a caption then goes with the current page's href.
                val link = links.firstOrNull() ?: Link()
                if (caption.isEmpty()) link.href else (link.href ?: EpubManager.getInstance().getLink(position)?.href ?: "") + "#" + caption
            }
            else -> {
                val link = EpubManager.getInstance().getLink(position)
                (link?.href ?: "") + url
            }
        }
        epubViewerViewModel.setSelectLink(
            Link().apply {
                href = checkCaptionUrl
                isCaption = true
            }
        )
    }


    /**
     * View Life Cycle
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept so later steps can reach the container, loading layout and badge
        // views.
        return DataBindingUtil.inflate<FragmentEpubBinding>(inflater, R.layout.fragment_epub, container, false)
            .also { _binding = it }
            .root
    }


    /**
     * The web view must exist before the CSS setting is applied, since setCssSetting goes through
     * it. The current setting is applied before the collector sees any change, and load then
     * fetches this page with that same setting.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.lifecycleOwner = viewLifecycleOwner
        bindEpubWebView()
        observeViewLifecycle()
        // 터치 탐색(TalkBack) 사용 중에는 접근성 대상에서 제외
        _binding?.accessibilityView?.importantForAccessibility = if (acManager.isTouchExplorationEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES

        val settings = epubViewerViewModel.cssSetting.value
        setCssSetting(settings)
        epubFragmentViewModel.load(
            readingOrderIndex = position,
            setting = settings,
        )
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The web view is blanked, its cache and history cleared, and it is destroyed and nulled
     * before the container is emptied. The flag is reset so the search highlight is applied again
     * when the view is recreated.
     */
    override fun onDestroyView() {
        webView?.loadUrl("about:blank")
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.destroy()
        webView = null
        _binding?.webViewContainer?.removeAllViews()
        _binding = null
        vp = null
        _initApplySearchHighlight = true
        super.onDestroyView()
    }

    override fun saveIndex() {
        // Records this page as the reading-history page.
        epubViewerViewModel.setHistoryPageIndex(position)
    }

    /**
     * Keeps the stored extent and replaces position, range and offset with this page's values; the
     * range is 0 without a web view.
     */
    fun setLatestEpubScroll() {
        val scroll = epubViewerViewModel.scroll.value
        val scrollOffset = getScrollOffset()

        epubViewerViewModel.setScroll(
            scroll.copy(
                position = this@EpubFragment.position,
                range = webView?.scrollRange ?: 0,
                offset = scrollOffset,
            )
        )
    }

    /**
     * Every application also saves the viewer setting, so each emission from observeViewLifecycle
     * is saved.
     */
    private fun setCssSetting(cssSetting: CssSetting) {
        webView?.setCssSetting(cssSetting)
        epubViewerViewModel.saveSetting()
    }

    /**
     * Brightness moves 2 steps per gesture, down for a positive y velocity and up otherwise,
     * clamped to 0..255; for example, 254 + 2 gives 255. In device-brightness mode the system
     * setting and the current window's brightness (value / 255, e.g. 128 gives about 0.502) are
     * changed too. The value is always stored in settingManager.
     */
    override fun onChangeBrightness(yVelocity: Int) {
        val isDeviceBright = epubFragmentViewModel.settingManager.brightness.value.isDeviceBright

        var brightness = if (isDeviceBright) {
            epubFragmentViewModel.settingManager.brightness.value.systemBrightness
        } else {
            epubFragmentViewModel.settingManager.brightness.value.brightness
        }
        val isScrollDown = yVelocity > 0

        val step = if (isScrollDown) -2 else 2
        brightness = (brightness + step).coerceIn(0, 255)


        if(epubFragmentViewModel.settingManager.brightness.value.isDeviceBright) {
            Settings.System.putInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                brightness
            )

            val currentActivity = ActivityManager.shared.currentActivity
            val window = currentActivity?.window
            val layoutParams = window?.attributes
            layoutParams?.let {
                it.screenBrightness = brightness / 255f
            }

            window?.attributes = layoutParams
        }

        epubFragmentViewModel.settingManager.setBrightness(
            brightness
        )
    }

    /**
     * Removes the bright-green class from the page and clears the searched content, so later calls
     * do nothing until a new search is selected.
     */
    fun unHighlightSearchSentence() {
        if (epubViewerViewModel.selectSearchedContent != null) {
            webView?.post {
                webView?.evaluateJavascript(
                    "javascript:if(typeof ssReader !== \"undefined\"){ssReader.unHighlightByClass('${EpubHighlightType.BrightGreen.name}');}",
                    null
                )
            }

            epubViewerViewModel.setSelectSearchedContent(null)
        }
    }

    override fun onChangeSelection() {
        textBoxHide()
    }

    /**
     * Both dialog kinds use the tag bottom_sheet_share, so each cast is tried and whichever is
     * showing is dismissed before the host shares the image.
     */
    override fun onShareByImage(highlight: EpubHighlight) {
        val shareFragment1 = childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment
        shareFragment1?.dismiss()

        val shareFragment2 = childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment
        shareFragment2?.dismiss()

        onShareByImage.invoke(highlight)
    }

    /**
     * Shared text is capped at 1000 characters. Logging and the share record run only when online,
     * and the record only when membership info exists. The message adds the book title, author and
     * app name, and it goes out through the system chooser.
     */
    override fun onShareByText(highlight: EpubHighlight) {
        val shareText = highlight.content.let {
            if (it.length >= 1000) {
                it.slice(0 until 1000)
            } else {
                it
            }
        }

        val shareFragment1 = childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareBottomSheetDialogFragment
        shareFragment1?.dismiss()

        val shareFragment2 = childFragmentManager.findFragmentByTag("bottom_sheet_share") as? EpubShareDialogFragment
        shareFragment2?.dismiss()

        if (!Utils.isOffLineMode()) {
            TrackingLogic.run {
                logAnalyticsLogEvent(
                    "Highlight_text_share_click",
                    getContentsProperties(epubViewerViewModel.contentItem).apply {
                        this["text_index"] = epubViewerViewModel.totalPercent
                        this["location"] = "viewer"
                    }
                )
            }

            Common.membershipInfo?.membership_info?.let { membershipData ->
                epubViewerViewModel.sendSharedEpubHighlight(
                    membershipData,
                    "TEXT_SHARE",
                    System.currentTimeMillis(),
                    highlight.content,
                    "share_highlight",
                )
            }
        }

        val title = EpubCheckManager.getContentData()?.title
        val authorName = EpubCheckManager.getContentData()?.author_name
        val sendText = shareText + "\n\n\"" + title + "\"중에서\n- " + authorName +
            "\n\n" + getString(R.string.app_name) +
            " 앱에서 확인할 수 있습니다 : \nhttps://share.example/app"

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, sendText)
            putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
            type = "text/plain"
        }

        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Builds a temporary highlight from the selected text, with Yellow style, zero offsets, empty
     * ids, the current link's index and title, and a formatted timestamp. Tablets get a dialog and
     * phones a bottom sheet. Both use the tag bottom_sheet_share, which the share handlers look up
     * to dismiss them.
     */
    override fun onShare(text: String, rect: Rect) {
        clearTextSelection()
        textBoxHide()

        val currentLink = epubViewerViewModel.currentLink.value
        val title = epubViewerViewModel.currentLink.value.title ?: ""
        val linkIndex = epubFragmentViewModel.getLinkIndex(currentLink)
        val chapterNum: Int = epubViewerViewModel.currentPageIndex.value

        val highlight = EpubHighlight(
            Pref.welaaaUserId,
            0,
            "",
            epubFragmentViewModel.bookId,
            "",
            text,
            EpubHighlightType.Yellow,
            0,
            0,
            epubViewerViewModel.totalPercent,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()),
            linkIndex,
            chapterNum,
            epubFragmentViewModel.href,
            title,
            EpubCheckManager.getContentId(),
        )

        val shareDialogFragment: DialogFragment = if (Common.isTablet(requireContext())) {
            EpubShareDialogFragment(
                highlight,
                epubFragmentViewModel.settingManager.colorSet.value
            ).apply {
                setOnEpubShareDialogActionListener(this@EpubFragment)
            }
        } else {
            EpubShareBottomSheetDialogFragment(
                    highlight,
                    epubFragmentViewModel.settingManager.colorSet.value
            ).apply {
                setOnEpubShareDialogActionListener(this@EpubFragment)
            }
        }
        shareDialogFragment.show(childFragmentManager, "bottom_sheet_share")
    }
}
