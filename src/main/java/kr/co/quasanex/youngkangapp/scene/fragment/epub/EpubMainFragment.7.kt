package kr.co.quasanex.youngkangapp.scene.fragment.epub

import epubcheck.EpubCheckManager
import databinding.EpubMainBinding
import resources.DrawableRes
import resources.StringResources
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.attribute.PaddingValue
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

/**
 * EpubMainFragment - 뷰어 메인 Fragment
 */
class EpubMainFragment
    : WelaaaBaseFragment(), EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener, OnKeyDownListener,
    PermissionCallback {

    private var _binding: EpubMainBinding? = null

    /**
     * HTML 클릭 시 상단/하단 컨트롤의 표시 여부를 토글한다.
     */
    private fun updateHtmlClickViews(binding: EpubMainBinding, fragment: EpubMainFragment) {
        // The old top-bar state decides everything below. Every control is set to the opposite of
        // it, so the top bar must be read before it is changed.
        val isConstraintLayoutTopBarVisible = binding.constraintLayoutTopBar.visibility == View.VISIBLE

        if (fragment.epubViewerViewModel.isPreview) {
            binding.linearLayoutBottom.visibility = View.GONE
        } else {
            // A preview never shows the bottom menu. Otherwise the bottom menu follows the new
            // top-bar state.
            binding.linearLayoutBottom.visibility = getVisibility(!isConstraintLayoutTopBarVisible)
        }
        fragment.unHighlightSentence()
        binding.constraintLayoutTopBar.visibility = getVisibility(!isConstraintLayoutTopBarVisible)
        // The controller card shows only when the bars are becoming visible, same-time play is on,
        // the TTS bar is hidden and touch exploration is off.
        binding.cardViewController.visibility = getVisibility(
            !isConstraintLayoutTopBarVisible && fragment.epubViewerViewModel.isSameTimePlay && binding.bottomTtsView.visibility == View.GONE && !fragment.acManager.isTouchExplorationEnabled
        )
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        // The next-series prompt needs the bars to be becoming visible, reading progress of at
        // least 96 percent, and TTS not playing.
        fragment.showNextSeries((!isConstraintLayoutTopBarVisible && fragment.epubViewerViewModel.totalPercent >= 96.0 && !fragment.epubViewerViewModel.ttsManager.isPlaying()))
        // This must run after the bottom menu is updated, because it reads the new bottom
        // visibility. The voice list shows only with the bottom menu in listening mode.
        binding.recyclerViewTtsVoice.visibility =
            getVisibility(binding.linearLayoutBottom.visibility == View.VISIBLE && fragment._binding?.textViewTtsExit?.visibility == View.VISIBLE)
    }

    /**
     * 현재 페이지 로드 완료 시 호출되는 함수
     */
    internal fun onCurrentPageLoaded() {
        // Posted to the page view, so the update runs after the page's pending layout work. If the
        // view is gone, nothing runs.
        _binding?.viewerPage?.post {
            bindIfSameTimePlay(this)
        }
    }

    private fun bindIfSameTimePlay(fragment: EpubMainFragment) {
        // Only in same-time play does page loading force the controls back into view.
        if (!fragment.epubViewerViewModel.isSameTimePlay) return
        fragment.bind { binding ->
            updateCurrentPageViews(fragment, binding)
        }
    }

    /**
     * 현재 페이지 UI 초기 상태 바인딩
     */
    private fun updateCurrentPageViews(
        fragment: EpubMainFragment,
        binding: EpubMainBinding
    ) {
        binding.constraintLayoutTopBar.visibility = View.VISIBLE
        // Unlike the click toggle, this always shows the top bar. The bottom menu shows unless
        // this is a preview.
        binding.linearLayoutBottom.visibility = getVisibility(!fragment.epubViewerViewModel.isPreview)
        binding.cardViewController.visibility = getVisibility(!fragment.acManager.isTouchExplorationEnabled)
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        // Compared against 96, the same threshold as the click toggle, but the TTS playing state
        // is not checked here.
        fragment.showNextSeries(binding.linearLayoutBottom.visibility == View.VISIBLE && fragment.epubViewerViewModel.totalPercent >= 96)
    }

    internal fun onGoToHotHighlight(state: EpubHotHighlightUiState) {
        onRecord(anchorTab = "hotHighlight", highlight = state.highlight)
    }

    private fun showListeningSnackBar(fragment: EpubMainFragment, isDarkMode: Boolean, binding: EpubMainBinding) {
        WelaaaSnackBar.make(
            fragment.getString(StringResources.listen_mode_message),
            binding.viewerPage.rootView
        ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    private fun setupListeningLayout(binding: EpubMainBinding) {
        binding.bottomNavigationView.visibility = View.GONE
        binding.bottomTtsView.visibility = View.VISIBLE
        binding.textViewTtsExit.visibility = View.VISIBLE
        binding.imageViewArrowRight.visibility = View.GONE
        // The thumb drawable is mutated first, so zero alpha hides only this seek bar's thumb and
        // not other users of the same drawable.
        binding.seekBar.thumb?.mutate()?.alpha = 0

        // The hidden bottom menu is kept out of accessibility navigation while listening mode is
        // on.
        binding.bottomMenuView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.cardViewController.visibility = View.GONE
        binding.recyclerViewTtsVoice.visibility = View.VISIBLE
        binding.imageViewSearchContent.visibility = View.GONE
        binding.imageViewBookMarkForListeningMode.visibility = View.VISIBLE
    }

    private fun updateListeningControls(fragment: EpubMainFragment, binding: EpubMainBinding) {
        binding.imageViewAlarmButton.visibility = getVisibility(
            EpubCheckManager.getPermissionData()?.content_age_restrict_type != "restricted_19" && !fragment.epubViewerViewModel.isPreview
        )
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())

        val colorSet = ViewerColorSetUiState.convertColorSetToColorUiState(
            fragment.epubViewerViewModel.settingManager.colorSet.value
        )
        binding.noticeAlertView.update { state ->
            inquiryAlertState(fragment, colorSet, state)
        }
        binding.linearLayoutNewNotice.visibility = View.GONE
        binding.constraintLayoutViewerFaq.visibility = View.GONE
        fragment.unHighlightSentence()
    }

    private fun inquiryAlertState(fragment: EpubMainFragment, state: ViewerColorSetUiState, it: AlertState): AlertState {
        return it.copy(
            type = AlertType.Inquiry,
            title = fragment.requireContext().getString(StringResources.inquiry_alert_title),
            body = state.vText200,
            buttonText = fragment.requireContext().getString(StringResources.inquiry_alert_button),
            buttonBackground = state.vText300,
            imageResId = DrawableRes.ic_inquiry_alert,
            padding = PaddingValue(2f, 2f, 12f, 12f),
            uri = "${Common.WEB_URL}cs/qna",
            iconColor = state.vText300,
            background = state.vbgModal
        )
    }

    /**
     * 듣기 모드로 전환한다.
     */
    internal fun onListenMode() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onClickHtml()
            onListen()
            // The 100 ms pause gives onListen's work time to start before TTS is stopped. Without
            // it, stop could run first and leave playback going.
            delay(100)
            epubViewerViewModel.ttsManager.stop()
        }
    }

    /**
     * 롱클릭 시 컨트롤을 숨긴다.
     */
    internal fun onLongClick() {
        bind { binding -> bindLongClick(this, binding) }
    }

    private fun bindLongClick(fragment: EpubMainFragment, binding: EpubMainBinding) {
        hideControlsForLongClick(fragment, binding)
    }

    private fun hideControlsForLongClick(fragment: EpubMainFragment, binding: EpubMainBinding) {
        binding.linearLayoutBottom.visibility = View.GONE
        binding.constraintLayoutTopBar.visibility = View.GONE
        binding.cardViewController.visibility = View.GONE
        binding.recyclerViewTtsVoice.visibility = View.GONE
        // The notice parent follows the alert state, not the long click, so an active alert stays
        // shown.
        binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        fragment.unHighlightSentence()
    }

    private fun requestPageFocus(fragment: EpubMainFragment) {
        fragment._binding?.viewerPage?.requestFocus()
    }

    /**
     * 추가 리스트 가져올때 호출
     */
    internal fun onMore(position: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            val query = epubViewerViewModel.searchQuery.value
            // An empty query or unfinished page extraction gives no results, so the current search
            // results stay as they are.
            if (query.isEmpty()) return@launch
            if (!pageExtractor.pageExtractStatus.value) return@launch

            val results = buildSearchContentList(query, position)
            epubViewerViewModel.setSearchResults(results)
        }
    }

    private fun buildRecordIntent(fragment: EpubMainFragment, state: EpubHighlight?, key: String, it: Intent) {
        it.putExtra("key_bottom_tab", Common.EpubViewerTab.Record)
        it.putExtra("key_content_id", fragment.epubViewerViewModel.contentId)
        it.putExtra(
            "key_highlight_id",
            if (state == null) "" else EpubHighlightManager.highlightSerialize(state)
        )
        it.putExtra("key_anchor_tab", key)
    }

    private fun reloadRecordContents(fragment: EpubMainFragment) {
        fragment.reloadAllContents()
    }

    private fun moveRecordToPage(fragment: EpubMainFragment, it: EpubChildRecordUiState) {
        fragment.moveToPageIncludeContent(it)
    }

    /**
     * 스크롤 시 컨트롤을 숨긴다.
     */
    internal fun onScroll() {
        bind { binding -> bindScroll(this, binding) }
    }

    private fun bindScroll(fragment: EpubMainFragment, binding: EpubMainBinding) {
        hideAfterScroll(fragment, binding)
    }

    private fun hideAfterScroll(fragment: EpubMainFragment, binding: EpubMainBinding) {
        val isBottomNavVisible = binding.linearLayoutBottom.visibility == View.VISIBLE
        val isTopBarVisible = binding.constraintLayoutTopBar.visibility == View.VISIBLE
        val hasVisibleExit = fragment._binding?.textViewTtsExit?.visibility == View.VISIBLE

        // If both bars are already hidden there is nothing to hide, so no work is posted.
        if (!isBottomNavVisible && !isTopBarVisible) return
        // In listening mode the exit button is visible, and scrolling must not hide the listening
        // controls.
        if (hasVisibleExit) return

        // 메인 스레드에서 컨트롤을 숨긴다.
        Handler(Looper.getMainLooper()).post {
            binding.linearLayoutBottom.visibility = View.GONE
            binding.constraintLayoutTopBar.visibility = View.GONE
            binding.cardViewController.visibility = View.GONE
            binding.recyclerViewTtsVoice.visibility = View.GONE
            binding.constraintLayoutNextBookInfo.visibility = View.GONE
            // As with the other controls, the notice parent keeps following the alert state
            // instead of always being hidden.
            binding.constraintLayoutNoticeParent.visibility = getVisibility(fragment.isVisibleAlert())
        }
    }
}
