package kr.co.quasanex.youngkangapp.scene.fragment.epub

import databinding.EpubMainBinding
import epubcheck.EpubCheckManager
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.ui.EpubGestureListener
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.search.EpubSearchContainerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.R.drawable as DrawableRes
import kr.co.quasanex.youngkangapp.R.string as StringResources
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.View

class EpubMainFragment:
    WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener,
    PermissionCallback
{

    private var _binding: EpubMainBinding? = null

    private val manager: ActivityResultManager by lazy { ActivityResultManager(requireContext()) }
    private var gestureDetector: GestureDetector? = null


    private fun initializeGestureDetector() {
        // The listener captures the page-turn method when it is created. A later change to the
        // method needs this to be called again.
        val gesturelistener = EpubGestureListener(epubViewerViewModel.cssSetting.value.method)
        gestureDetector = GestureDetector(requireContext(), gesturelistener)
    }

    private fun initializeSamePlay() {
        // The icon shows the opposite of the current same-play state, meaning the action a tap
        // would switch to.
        val imageResId = when (PlaybackManager.getInstance().isSamePlay()) {
            true -> DrawableRes.no_same_s
            false -> DrawableRes.same_s
        }
        _binding?.sameImg?.setImageResource(imageResId)
    }

    fun initializeTTSView() {
        bind {
            /* 최초 TTS view 설정 */
            bottomNavigationView.visibility = View.GONE
            bottomTtsView.visibility = View.VISIBLE
            // While TTS is active, page controls and swiping are disabled, so pages only change
            // through TTS.
            pageControlView.isEnabled = false
            textViewTtsExit.visibility = View.VISIBLE
            epubViewerViewPager.isUserInputEnabled = false
        }
    }

    private fun observeBottomInfoType() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.bottomMenuInfoType.collect { bottomType ->
                    _binding?.let {
                        if (bottomType != null) {
                            bindBottomPagePercent()
                        }
                    }
                }
            }
        }
    }

    private fun observePageCountExtract() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.isPageCountExtract.collect { bool ->
                    if (bool) {
                        _binding?.let { binding ->
                            binding.epubViewerBottomMenu.changePageTypeText(epubViewerViewModel.lastSeenText)
                        }
                        // The page count is pushed to JS only once extraction has finished, that
                        // is, when the flag is true.
                        epubViewerViewModel.setPageCountJs(epubViewerViewModel.pagesSize.toLong())
                    }
                }
            }
        }
    }

    private fun observeSearchQuery() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Search state is collected from CREATED, so it keeps updating while the fragment is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                sharedViewModel.isSearchState.collect { isSearched ->
                    _binding?.epubViewerBottomMenu?.searchResult(isSearched)
                }
            }
        }
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    /* 책 목차 추출 시 인덱스 처리 */
                    epubViewerViewModel.isBookResourceExtract.collect { isExtract ->
                        if (isExtract) {
                            // Index extraction in JS is skipped when the book has no table of
                            // contents.
                            if (epubViewerViewModel.bookIndex.isNotEmpty()) {
                                epubViewerViewModel.setJsIndexFileExtract()
                            }
                        }
                    }
                }
                launch {
                    epubViewerViewModel.serialBookStateType.collect { state ->
                        if (state !is EpubSerialBookStateType.BOOK_CHANGE) {
                            // The viewer is shown 500 ms after any state other than BOOK_CHANGE,
                            // so it stays hidden while a book change is in progress.
                            delay(500L)
                            _binding?.epubViewerView?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.ttsPlayStatus.collect { playStatus ->
                        if (playStatus is TtsPlayStatus.PlayPages) {
                            // The 500 ms wait runs before the page turn for each PlayPages status.
                            // A newer status does not cancel an earlier one that is still waiting.
                            delay(500L)
                            changePageForTts(playStatus.data)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.controlUIType.collect { uiType ->
                        if (uiType is ControlUIType.PagingSwipe) {
                            val setMove = uiType.changePageIndex.toInt()

                            // An index of -1 means the first page, and it jumps there without
                            // animation.
                            if (setMove == -1) {
                                _binding?.epubViewerViewPager?.setCurrentItem(0, false)
                            } else {
                                // An index past the end is clamped to the last page rather than
                                // skipped. With 10 pages, a request for 12 lands on 9.
                                val lastIndex = epubViewerViewModel.pagesSize - 1
                                if (lastIndex >= setMove) {
                                    _binding?.epubViewerViewPager?.setCurrentItem(setMove, true)
                                } else _binding?.epubViewerViewPager?.setCurrentItem(lastIndex, true)
                            }
                        } else if (uiType is ControlUIType.PageMove) {
                            // PageMove ignores out-of-range indexes entirely, unlike PagingSwipe,
                            // which clamps them.
                            if (uiType.changePageIndex >= 0 && uiType.changePageIndex <= epubViewerViewModel.pagesSize - 1) {
                                _binding?.epubViewerViewPager?.setCurrentItem(
                                    uiType.changePageIndex,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }

        // This collector uses the fragment's lifecycleScope rather than viewLifecycleOwner, so it
        // can outlive the view. _binding is therefore read null-safely.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                epubViewerViewModel.isSettingVisible.collect { isVisible ->
                    _binding?.epubViewerBottomMenu?.settingLayoutVisibility(if (isVisible) View.VISIBLE else View.GONE)
                }
            }
        }
    }

    fun internalViewerBrightnessChange(brightness: ViewerBrightness) {
        // Maps brightness 0..255 to an overlay alpha: 255 gives 0.0 (no dimming), 0 gives 1.0
        // before clamping, and 128 gives about 0.5.
        val darkValue = (255 - brightness.brightness) / 255.0f

        // The cap of 0.9 keeps the page visible at the lowest brightness, and the floor of 0
        // covers values above 255.
        val brightnessAlpha = darkValue.coerceIn(0.0f, 0.9f)
        _binding?.bgForBrightnessLayout?.alpha = brightnessAlpha
    }


    private fun goToTTSReportPage(inverseAppearance: Boolean, binding: EpubMainBinding) {
        WelaaaSnackBar.make(
            getString(StringResources.tts_empty_report_error),
            binding.snackbarAnchorView.rootView
        ).show(if (inverseAppearance) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    fun isBothSide(): Boolean {
        // Two-page layout needs all three conditions: the bothSide setting, landscape orientation,
        // and page-turn mode. Scroll mode never uses it.
        return epubViewerViewModel.settingManager.bothSide.value && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && epubViewerViewModel.settingManager.pageTuringMethod.value is ViewerPageTurningMethod.Page
    }

    fun isVisibleAlert(): Boolean {
        // The notice alert only counts as blocking when it is visible, the content has not been
        // read, and this is not a preview.
        if (!haveRead && _binding?.noticeAlertItem?.isVisible == true && !epubViewerViewModel.isPreview()) {
            // 19금 확인
            if (_binding?.textViewTtsExit?.isVisible == true) {
                val permissionData: EpubPermissionData? = EpubCheckManager.getContentItem()
                // With the TTS exit visible, 19+ restricted content returns false, so the alert is
                // not reported as visible.
                if (permissionData?.content_age_restrict_type == "restricted_19") {
                    return false
                }
            }
            return true
        }
        return false
    }

    private fun moveToPageIncludeContent(uiState: EpubChildRecordUiState) {
        // The pager is rebuilt with the current page count before the position is set, so the
        // target page exists.
        bindEpubViewPager(epubViewerViewModel.pagesSize)

        // The selected record is stored before the jump, so it is already set when the pager moves
        // to the new page.
        epubViewerViewModel.selectPositionData = uiState
        _binding?.epubViewerViewPager?.setCurrentItem(
            uiState.page,
            false
        )/* 읽기 기록 선택 시 해당 페이지로 이동 */
    }

    fun onClickEpubSearch(text: String) {
        /* Epub view 상단 검색 버튼 클릭 */
        textBoxHide()
        // Analytics are only sent when online.
        if(!Utils.isOffLineMode()){
            TrackingLogic.logAnalyticsLogEvent("Viewer_search_open", TrackingLogic.getContentsProperties(epubViewerViewModel.getContentItem()))
        }
        // Tablets open search in a separate dialog activity. Phones push a search fragment onto
        // the current activity.
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                putExtra(
                    "key_bottom_tab",
                    Common.EpubViewerTab.Search
                )
                putExtra("key_search_keyword", text)
            }
        } else {
            _binding?.let { bin ->
                if (bin.noticeAlertItem.visibility == View.VISIBLE) {
                    onClickHtml()
                }
            }
            (activity as? WelaaaBaseActivity)?.run {
                showStatusBar()
                pushUpFragment(EpubSearchContainerFragment(text))
                showSystemBar()
            }
        }
    }

    fun onClickHtml() {
        /* 알림 메시지 종료 클릭 */
        bind {
            // The index is saved synchronously, before the alert hides and the page re-renders on
            // the next main-loop pass.
            saveIndex()
            Handler(Looper.getMainLooper()).post {
                noticeAlertItem.visibility = View.GONE
                epubViewerViewModel.linkAddressText = ""
                // The default font re-renders from the page's HTML text. Other fonts use direct
                // text, after applying any pending CSS setting change.
                if (epubViewerViewModel.getCurrentFontStyle() == EpubSettingFontFamily.Default) {
                    epubViewerViewModel.currentEpubPage()?.setHtmlText()
                } else {
                    if (epubViewerViewModel.isGoToSettingChange) {
                        epubViewerViewModel.getChangeCurrentSettingCSSApply()
                    }
                    epubViewerViewModel.currentEpubPage()?.setHtmlDirectText()
                }
            }
        }
    }

}
