package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import listener.PlayerListener
import databinding.EpubMainBinding
import databinding.EpubViewerSettingBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager
import kr.co.quasanex.youngkangapp.common.view.AlertState
import kr.co.quasanex.youngkangapp.common.view.AlertType
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.EpubTabletDialogActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.DetailReviewListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubRecordFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer.EpubViewerSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.search.EpubSearchContainerFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubSearchContentResultUiState
import resources.StringResources
import S6.x0
import epubcheck.EpubCheckManager
import managers.TtsManager

class EpubMainFragment : WelaaaBaseFragment(), EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener
    , ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener, OnKeyDownListener, PermissionCallback {

    var _binding: EpubMainBinding? = null

    private var _isPaused = false

    private val playbackListener: PlayerListener

    // Pause is only recorded while the view pager has pages; with no binding, no adapter or zero
    // items the method returns before calling super, so the base pause handling and the END
    // progress report are both skipped.
    override fun onPauseFragment() {
        // 뷰페이저에 페이지가 없으면 pause 처리를 하지 않는다.
        _binding?.epubViewPager?.adapter?.also {
            if (it.itemCount != 0) {
                _isPaused = true
            } else {
                return
            }
        } ?: return
        super.onPauseFragment()
        // Looks up an entry of the activity's fragment list through x0; when the activity is not a
        // WelaaaBaseActivity this is null, which counts as "not the search screen".
        val fragment: WelaaaBaseFragment? = (activity as? WelaaaBaseActivity)?.fragmentList?.x0()

        // 검색 화면이 열려 있으면 종료 진행률을 보내지 않는다.
        if (fragment !is EpubSearchContainerFragment && !TtsManager.isPlaying()) epubViewerViewModel.sendEpubProgress(ViewerProgressType.END)
    }

    override fun onReview() {
        textBoxHide()
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false

        // In offline mode the review screen is not opened at all; only a snackbar is shown, themed
        // to the current dark or light mode.
        if (Utils.isOffLineMode()) {
            WelaaaSnackBar.make(StringResources.offline_mode_unavailable).show(if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode)
            return
        }

        sendEventToAmplitude("Viewer_review_click")

        // Tablets open the review list in a separate dialog activity keyed by tab and content id;
        // phones push it as a fragment on top of the viewer.
        if (Common.isTablet(requireContext())) {
            val intent = Intent(requireContext(), EpubTabletDialogActivity::class.java)
            intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Review)
            intent.putExtra("key_content_id", epubViewerViewModel.contentId)
            startActivity(intent)
        } else {
            // In orientation 0 the system bar is shown before pushing the fragment, because the
            // viewer itself runs with it hidden.
            if (rotation == 0) {
                (activity as? WelaaaBaseActivity)?.showSystemBar()
            }

            pushUpFragment(
                DetailReviewListFragment(
                    epubViewerViewModel.contentId,
                    true,
                    EpubCheckManager.getCurrentContents()
                )
            )
        }
    }

    override fun onRecord(isAnim: Boolean, anchorTab: String, highlight: EpubHighlight?) {
        sendEventToAmplitude("Viewer_notes_click")
        textBoxHide()
        unHighlightSentence()
        // On tablets the record screen returns through an activity result handled by
        // recordIntentResult; on phones the fragment reports back through the dismiss and result
        // callbacks.
        if (Common.isTablet(requireContext())) {
            manager.launch(EpubTabletDialogActivity::class.java) {
                recordIntentResult(highlight, anchorTab, it)
            }
        } else {
            if (rotation == 0) {
                (activity as? WelaaaBaseActivity)?.showSystemBar()
            }
            val fragment =
                EpubRecordFragment(
                    anchorTab, highlight?.let {
                        EpubHighlightManager.highlightSerialize(it)
                    } ?: "", { onRecordDismissed() },
                    {
                        recordResult(it)
                    }
                )

            if (isAnim) {
                pushUpFragment(fragment)
            } else {
                noAnimationFragment(fragment)
            }
        }
    }

    // Clears the paused flag set in onPauseFragment and restores the bar state to match the top
    // bar: hidden top bar means full screen, otherwise only the status bar is shown.
    override fun onReturn() {
        super.onReturn()
        _isPaused = false
        _binding?.focusLayout?.requestFocus()
        if (_binding?.topBarLayout?.let { it.visibility != View.VISIBLE } == true) {
            (activity as? WelaaaBaseActivity)?.hideSystemBar()
        } else {
            (activity as? WelaaaBaseActivity)?.showStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        addPermissionCallback(this)
        _binding?.lifecycleOwner = viewLifecycleOwner
        setTabletBottomLayout()
        registerViewPagerCallback()
        initializeGestureDetector()
        initializeSamePlay()
        bindTopNavigation()
        bindBottomNavigation()
        setVisibleTopBar()
        bindContents()
        bindBookMark()
        bindClose()
        bindNextBookInfo()
        bindTTSListening()
        bindTTSSleepTimer()
        bindTTSPlayController()
        bindTTSVoiceRecyclerView()
        bindAccessibilityNavigationController()
        bindTTSDownload()
        bindAlertView()
        bindAlertButton()
        bindPreview()
        bindCaptureMode()
        bindFaq()
        bindSearchContent()
        bindEbookPlayNow()
        observeViewLifecycle()
        observeBottomInfoType()
        observePageCountExtract()
        observeSearchQuery()
        // Both overlays are pushed down by the status bar height so their content is not drawn
        // beneath it.
        _binding?.alertLayout?.setPadding(0, statusBarHeight, 0, 0)
        _binding?.topBarLayout?.setPadding(0, statusBarHeight, 0, 0)
        PlaybackManager.getInstance().addPlaybackListener(playbackListener)
        // After the first layout the measured width and height are written back as fixed layout
        // params, so later changes such as system bars showing or hiding do not resize the pages.
        _binding?.epubViewPager?.doOnLayout {
            it.updateLayoutParams {
                width = it.width
                height = it.height
            }
        }
        setOrientation()
        parseDeepLink()
    }

    // The position to save is the tag of the first child inside the page view tagged with the
    // current item index; it is stored only when that tag is an Int, so a page that is not yet
    // laid out saves nothing.
    fun saveIndex() {
        bind { binding ->
            epubViewerViewModel.tts.saveIndex()
            val saveIndex = binding.epubViewPager
                .findViewWithTag<ViewGroup?>(binding.epubViewPager.currentItem)
                ?.getChildAt(0)?.tag

            if (saveIndex is Int) {
                epubViewerViewModel.saveIndex(saveIndex)
            }
        }
    }

    override fun onViewerSetting() {
        // The reading position is saved before the settings dialog opens, since changed settings
        // can repaginate the book.
        saveIndex()
        sendEventToAmplitude("Viewer_viewer_settings_click")
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val fragment: WelaaaExpandTabletDialogFragment<EpubViewerSettingBinding> =
            EpubViewerSettingDialogFragment(this) { onViewerSettingClosed() }
        textBoxHide()
        fragment.show(parentFragmentManager, "dialog_epub_viewer")
    }

    override fun onPermissionSuccess() {

        // The capture runs in the view lifecycle scope so it is cancelled if the view is
        // destroyed; the file name joins an encrypted wall-clock time with the thread CPU time.
        viewLifecycleOwner.lifecycleScope.launch {
            screenViewCapture()?.also { bitmap ->
                InstaShareManager(this@EpubMainFragment).saveImage(
                    Utils.encrypt(System.currentTimeMillis().toString()) + SystemClock.currentThreadTimeMillis(),
                    bitmap
                )
            }
        }

        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false
        // The snackbar is shown right away, without waiting for the coroutine that saves the
        // image.
        WelaaaSnackBar.make(StringResources.capture_saved).show(if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode)
    }

    override fun onPermissionFail() {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDark = context?.isDarkMode() ?: false
        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            if (isDark) Common.Mode.DarkMode else Common.Mode.LightMode,
            getString(StringResources.permission_fail_title),
            getString(StringResources.permission_fail_message),
            getString(StringResources.go_to_settings),
            getString(StringResources.cancel),
            listener = object : TotalDialogUtil.DialogClickListener {
                override fun okClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                }

                override fun cancelClick() {
                }
            }
        ).show(true)
    }

    // A result without a record state reloads all contents; otherwise the viewer jumps to the page
    // holding the chosen content.
    override fun onResult(intent: Intent?) {
        intent?.getParcelableExtra<EpubChildRecordUiState?>("key_result").also {
            if (it == null) {
                reloadAllContents()
            } else {
                moveToPageIncludeContent(it)
            }
        }
    }

    private fun moveToPageIncludeContent(uiState: EpubSearchContentResultUiState) {
        // The pager is rebound with the current page count before the jump, so anchorPage must lie
        // inside pagesSize.
        bindEpubViewPager(epubViewerViewModel.pagesSize)
        epubViewerViewModel.setSelectSearchedContent(uiState)
        // The jump is made without smooth scrolling.
        _binding?.epubViewPager?.setCurrentItem(uiState.anchorPage, false)
    }

    override fun setContent() {}

    override fun onClick(state: AlertState) {
        // Any alert button marks the alert as read and hides it; the menu is shown again only for
        // Inquiry.
        updateHaveRead(true)
        _binding?.alertLayout?.visibility = View.GONE
        val isMenuVisible = when (state.type) {
            AlertType.Alert -> false
            AlertType.Inquiry -> true
        }
        changeAlertButton(false, isMenuVisible)
        when (state.type) {
            AlertType.Alert -> goToNaverBlogWeb(state)
            AlertType.Inquiry -> goToTTSReportPage(state.baseUrl)
        }
    }

    override fun onCancel() {}

    // Cancelling the timer dialog also cancels the sleep timer and returns to full screen.
    override fun onTimerDialogCancel() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        epubViewerViewModel.sleepTimer.cancel()
    }
}
