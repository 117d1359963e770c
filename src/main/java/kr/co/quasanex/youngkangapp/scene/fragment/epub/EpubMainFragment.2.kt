package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import databinding.EpubMainBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BrowserUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayoutUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubViewPagerAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.contents.EpubContentsDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import navigation.EbookNavigator
import kr.co.quasanex.youngkangapp.R.string as StringResources
class EpubMainFragment : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener,
    PermissionCallback {

    private var _binding: EpubMainBinding? = null

    private fun bindAudioController() {
        bind {
            with(BindingUtils) {
                imageViewAudioPrev.setOneClickListener {
                    PlaybackManager.manager().mediaController()?.e()
                    sendSameTimeEvent("15sec")
                }
                constraintLayoutPlay.setOneClickListener {
                    // Any TTS speech is stopped before audio play or pause, so the two never run
                    // together.
                    if (epubViewerViewModel.ttsManager.isSpeaking()) {
                        epubViewerViewModel.ttsManager.stop()
                    }
                    // b() while playing, c() while paused
                    when {
                        PlaybackManager.manager().isPlaying -> {
                            PlaybackManager.manager().mediaController()?.b()
                        }
                        else -> {
                            PlaybackManager.manager().mediaController()?.c()
                        }
                    }
                    // The label is read after b() or c() has been sent, so it reports whatever
                    // isPlaying holds at that moment, not the state that was tapped.
                    sendSameTimeEvent(
                        when {
                            PlaybackManager.manager().isPlaying -> "pause"
                            else -> "play"
                        }
                    )
                }
            }
        }
    }

    fun bindBackgroundColor(colorSetUiState: ViewerColorSetUiState) {
        _binding?.colorSetUiState = colorSetUiState
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuLayoutUiState(
            ViewerBottomMenuLayoutUiState(
                colorSetUiState = colorSetUiState
            )
        )
        _binding?.progressIndicator?.trackColor =
            requireContext().getColor(colorSetUiState.vText500)
        _binding?.p()
    }

    private fun bindBookMark() {
        // In preview mode the button is hidden and no click listeners are attached.
        if (epubViewerViewModel.isPreview()) {
            _binding?.bookmarkButton?.visibility = View.GONE
        } else {
            _binding?.bookmarkButton?.contentDescription = getString(StringResources.bookmark_description)
            _binding?.bookmarkButton?.setOnClickListener { view ->
                val bookmarked = epubViewerViewModel.bookmark.value as Boolean
                view.contentDescription = when (bookmarked) {
                    true -> getString(StringResources.bookmark_selected)
                    false -> getString(StringResources.bookmark_unselected)
                }
                epubViewerViewModel.bookmark()
            }
            // The label toggles the bookmark in the same way as the button does.
            _binding?.bookmarkLabel?.setOnClickListener { view ->
                val bookmarked = epubViewerViewModel.bookmark.value as Boolean
                view.contentDescription = when (bookmarked) {
                    true -> getString(StringResources.bookmark_selected)
                    false -> getString(StringResources.bookmark_unselected)
                }
                epubViewerViewModel.bookmark()
            }
        }
    }

    private fun bindBottomNavigation() {
        // keeps touches on the bottom navigation from reaching the pages below
        _binding?.bottomNavigationView?.setOnTouchListener { _, _ -> true }
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(this)
    }

    private fun bindCaptureMode() {
        // Capture icon visibility follows captureMode only while the view is at least STARTED.
        // Collection stops and restarts with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                epubViewerViewModel.captureMode.collect { enabled ->
                    _binding?.imageViewCapture?.visibility = if (enabled) View.VISIBLE else View.GONE
                }
            }
        }
        bind {
            with(BindingUtils) {
                imageViewCapture.setOneClickListener {
                    // Permission is checked first, but dark mode is still applied even when the
                    // check fails.
                    val checkPermission = checkPermission()
                    (activity as? WelaaaBaseActivity)?.applyDarkMode()
                    // Dark mode is read here, before the capture starts, so the snackbar matches
                    // the theme at the moment of the tap. It falls back to light mode when there
                    // is no context.
                    val darkMode = context?.isDarkMode() ?: false
                    if (!checkPermission) return@setOneClickListener

                    // The capture runs in a coroutine, so the snackbar below appears right away
                    // instead of waiting for the capture to finish.
                    viewLifecycleOwner.lifecycleScope.launch {
                        fragmentCaptureTask()
                    }
                    WelaaaSnackBar.make(StringResources.capture_complete).show(
                        when (darkMode) {
                            true -> Common.Mode.DarkMode
                            false -> Common.Mode.LightMode
                        }
                    )
                    // Analytics are sent only when not in offline mode. text_index holds the
                    // overall reading percent.
                    if (!Utils.isOffLineMode()) {
                        val properties =
                            TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem)
                        properties["text_index"] = epubViewerViewModel.getTotalPercent()
                        TrackingLogic.logAnalyticsLogEvent("Viewer_capture_button_click", properties)
                    }
                }
            }
        }
    }

    private fun bindClose() {
        _binding?.imageViewClose?.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun bindContents() {
        bind {
            contentsButton.setOnClickListener {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val fragment = EpubContentsDialogFragment()

                // Nothing opens while the TTS box is visible. A dialog instance is still created
                // before this check.
                if (_binding?.ttsBox?.run { this.isVisible } == true) return@setOnClickListener

                // The contents dialog is blocked during TTS speech and in preview mode.
                if (epubViewerViewModel.ttsManager.isSpeaking() || epubViewerViewModel.isPreview()) {
                    return@setOnClickListener
                }
                sendEventToAmplitude("Viewer_chapter_click")
                // Highlights and the text box are cleared, and the table of contents is requested,
                // before the dialog is shown.
                unHighlightSentence()
                getEpubTableOfContent()
                textBoxHide()
                fragment.show(parentFragmentManager, "dialog_epub_contents")
            }
            // In preview mode the arrow is hidden, but its listener is still attached.
            if (epubViewerViewModel.isPreview()) {
                imageViewArrowRight.visibility = View.GONE
            }
            imageViewArrowRight.setOnClickListener {
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val fragment = EpubContentsDialogFragment()

                if (_binding?.ttsBox?.run { this.isVisible } == true) return@setOnClickListener

                if (epubViewerViewModel.ttsManager.isSpeaking() || epubViewerViewModel.isPreview()) {
                    return@setOnClickListener
                }
                sendEventToAmplitude("Viewer_chapter_click")
                unHighlightSentence()
                getEpubTableOfContent()
                textBoxHide()
                fragment.show(parentFragmentManager, "dialog_epub_contents")
            }
        }
    }

    private fun bindEbookPlayNow(visible: Boolean = false) {
        // The cast throws if previewMode holds null or a value that is not a Boolean.
        val previewMode = epubViewerViewModel.previewMode.value as Boolean
        bind {
            // The bar shows only in preview mode when the caller asks for it. The default argument
            // hides it.
            constraintLayoutEbookPlayNow.isVisible = previewMode && visible
            if (constraintLayoutEbookPlayNow.isVisible) {
                // pin the bottom container on top of the play-now bar
                ConstraintSet().apply {
                    // The root's constraints are copied, the bottom container's bottom link is
                    // replaced, and the result is applied back to the root.
                    g(constraintLayoutRoot)
                    e(bottomContainer.id, ConstraintSet.BOTTOM)
                    connect(bottomContainer.id, ConstraintSet.BOTTOM, constraintLayoutEbookPlayNow.id, ConstraintSet.TOP)
                    c(constraintLayoutRoot)
                }
            }
            buttonEbookPlayNow.setOnClickListener {
                // The activity finishes before navigation starts the ebook.
                requireActivity().finish()
                EbookNavigator.playEbookNow()
            }
        }
    }

    private fun bindEpubViewPager(
        size: Int,
        orientation: ViewerPageTurningMethod = (epubViewerViewModel.cssSetting.value as CssSetting).method
    ) {
        bind {
            epubViewPager.apply {
                // The adapter is cleared before the orientation and new adapter are set, so pages
                // built for the old size and orientation are dropped rather than reused.
                adapter = null
                // With state saving off, the pager does not restore an old position into an
                // adapter whose size may differ.
                isSaveEnabled = false
                this.orientation = when (orientation) {
                    is ViewerPageTurningMethod.Page -> ViewPager2.ORIENTATION_HORIZONTAL
                    is ViewerPageTurningMethod.Scroll -> ViewPager2.ORIENTATION_VERTICAL
                }
                // One page is kept alive on each side of the current one. For a 10-page book
                // sitting on page 5, pages 4 to 6 exist.
                offscreenPageLimit = 1
                adapter = EpubViewPagerAdapter(
                    this@EpubMainFragment,
                    size,
                    this@EpubMainFragment::onPageLoaded,
                    this@EpubMainFragment::onPageTouched,
                    this@EpubMainFragment::onTextSelected,
                    this@EpubMainFragment::onSentenceHighlighted,
                    this@EpubMainFragment::onPageSizeMeasured,
                    this@EpubMainFragment::onScrollEnd,
                    this@EpubMainFragment::onLinkClicked,
                    this@EpubMainFragment::onImageClicked
                )
                // The first child of a ViewPager2 is its inner RecyclerView, and the touch
                // override is attached there. This must run after the adapter is set.
                overrideTouchEvent(getChildAt(0) as RecyclerView, size)
            }
        }
    }

    private fun bindFaq() {
        bind {
            buttonFaq.setOnClickListener {
                // The notice is marked as read and hidden before the browser opens.
                updateHaveRead(true)
                _binding?.noticeView?.visibility = View.GONE
                changeAlertButton(false)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResources.default_host_update_url)))
                // NEW_TASK opens the update page in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

                val properties = getProperties(epubViewerViewModel.contentItem)
                // The notice title is taken from the view's text at the time of the click.
                properties["notice_title"] = noticeTitle.text
                properties["file"] = "epub"
                TrackingLogic.logAnalyticsLogEvent("Viewer_notification_detail_click", properties)
            }
        }
    }

    /***
     * 다음 책 보기
     */
    private fun bindNextBookInfo() {
        _binding?.nextBookInfoView?.setOnClickListener {
            BrowserUtils.startNextBookDetailActivity(requireContext(), epubViewerViewModel.getCurrentContentItem())
        }
    }
}
