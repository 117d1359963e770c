package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import databinding.EpubMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import resources.StringResources
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltip
import kr.co.quasanex.youngkangapp.common.view.WelaaaTooltipAdapter
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.tts.model.TTSType

class EpubMainFragment : WelaaaBaseFragment(),
    EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener,
    EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener,
    NoticeAlertView.OnNoticeAlertViewListener,
    OnKeyDownListener,
    PermissionCallback {

    private val timerDialog: EpubTimerDialogFragment by lazy { EpubTimerDialogFragment().also { it.setOnEpubTimerDialogFragmentListener(this) } }

    private val tooltipAdapter: WelaaaTooltipAdapter by lazy { WelaaaTooltipAdapter() }

    private var _binding: EpubMainBinding? = null

    private var barVisibleJob: Job? = null

    // Hides the bars again after 10 seconds unless a screen reader is active
    private fun startBarVisibleJob() {
        // With touch exploration on, the bars stay visible, so screen reader users never lose the
        // controls.
        if (acManager.isTouchExplorationEnabled) {
            return
        }

        // The job is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        // Keep the reference so releaseBarVisibleJob can cancel a pending hide.
        barVisibleJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(10000L)
            withContext(Dispatchers.Main) {
                bind {
                    if (requireContext().isDarkMode()) {
                        containerDarkMode.setVisible(false, true)
                        // While audio plays, the audio controller hides with the bars. Otherwise
                        // it stays visible only if a TTS event exists.
                        if (epubViewerViewModel.isAudioPlaying()) {
                            containerAudioControllerDark.setVisible(false, true)
                        } else {
                            containerAudioControllerDark.setVisible(epubViewerViewModel.eventTTS.value != null, true)
                        }
                    } else {
                        containerLightMode.setVisible(false, true)
                        if (epubViewerViewModel.isAudioPlaying()) {
                            containerAudioControllerLight.setVisible(false, true)
                        } else {
                            containerAudioControllerLight.setVisible(epubViewerViewModel.eventTTS.value != null, true)
                        }
                    }
                    // A null guide flag is treated as false.
                    bottomFaq.setVisible(epubViewerViewModel.showViewerGuide.value ?: false, true)
                }
            }
        }
    }

    /**
     * Returns without showing anything when no server progress is held. The percentage rounds up,
     * so a progress of 0.421 is shown as 43%, and any non-zero fraction below 1% shows as 1%.
     */
    fun showDiffPopup() {
        val serverProgressData = epubViewerViewModel.serverProgressData ?: return
        val date = BindingUtils.toConvertDateFormat(serverProgressData.updated_at, null, "yyyy-MM-dd")
        val positionText = getString(StringResources.diff_popup_title)
        val popupTitle = getString(
            StringResources.diff_popup_message,
            date,
            "${ceil(serverProgressData.progress * 100).toInt()}%"
        )
        val confirm = getString(StringResources.diff_popup_confirm)
        val cancel = getString(StringResources.diff_popup_cancel)

        (activity as? WelaaaBaseActivity)?.applyDarkMode()

        val isDarkMode = context?.isDarkMode() ?: false

        TotalDialogUtil(activity).twoButtonTitleTextDialog(
            mode = if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
            title = "  $positionText  ",
            titleMessage = popupTitle,
            twoText1 = confirm,
            twoText2 = cancel,
            titleDesc = {
                contentDescription = positionText
            },
            titleMessageDesc = {
                contentDescription = popupTitle
            },
            twoBtnText1Desc = {
                contentDescription = confirm
            },
            twoBtnText2Desc = {
                contentDescription = cancel
            },
            dialogClickListener = object : TotalDialogUtil.DialogClickListener {
                // Cancelling keeps the local position. With a screen reader active it switches to
                // listen mode instead of reporting a start.
                override fun cancelClick() {
                    if (acManager.isTouchExplorationEnabled) {
                        onListenMode()
                    } else {
                        epubViewerViewModel.sendEpubProgress(ViewerProgressType.START)
                    }
                }

                override fun okClick() {
                    epubViewerViewModel.apply {
                        // Page and tag indices are set before the pager is rebound, so that the
                        // rebuilt pages start from the server position rather than the local one.
                        setCurrentPageIndex(serverProgressData.page)
                        setCurrentTagIndex(serverProgressData.tag_index, serverProgressData.tag_inner_index ?: 0)
                        insertEpubLatestHistory(serverProgressData.progress)
                    }
                    bindEpubViewPager(epubViewerViewModel.pagesSize)
                    // Jumps without animation, so the pages in between are not scrolled through.
                    _binding?.viewPager?.setCurrentItem(serverProgressData.page, false)
                    epubViewerViewModel.sendEpubProgress(ViewerProgressType.START)

                    if (acManager.isTouchExplorationEnabled) {
                        // Listen mode is started in a new coroutine on Main so that it runs after
                        // the current click handling has finished.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            onListenMode()
                        }
                    }
                }
            }
        ).show(isDelayDismiss = false, isDismissListener = {
            (activity as? WelaaaBaseActivity)?.onDismissBottomDialog()
        })
    }

    fun getViewPager2(): ViewPager2? {
        return _binding?.viewPager
    }

    /**
     * The next-series view is shown only when one is requested, a next book exists and the content
     * is not a preview. In every other case it is GONE.
     */
    fun showNextSeries(show: Boolean) {
        _binding?.nextSeries?.visibility = if (
            show
                    && epubViewerViewModel.nextBookInfo.value.getOrNull(0) != null
                    && !epubViewerViewModel.isPreview()
        ) View.VISIBLE else View.GONE
    }

    private fun showTooltip() {
        // The tooltip is shown once. The flag is cleared right after it is displayed.
        if (!Pref.isEpubTTSTooltip) return
        val tooltip = WelaaaTooltip.Builder(requireContext())
            .setText(getString(StringResources.tts_tooltip_text))
            .setOnWelaaaTooltipCloseListener {
                tooltipAdapter.dismiss()
            }
            .build()

        bind {
            tooltipAdapter.show(
                tooltip,
                textViewTtsExit,
                WelaaaTooltipAdapter.Gravity.TOP_LEFT,
                xOffsetDp = 10f,
                yOffsetDp = 4f,
                duration = 3000L
            )
            Pref.isEpubTTSTooltip = false
        }
    }

    private fun unHighlightSentence() {
        bind {
            getEpubFragment(viewPager.currentItem)?.unHighlightSearchSentence()
        }
    }

    fun getEpubFragment(position: Int): EpubFragment? {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so this
        // lookup only finds pages that are currently attached. It returns null for pages that are
        // off screen or not yet created.
        return childFragmentManager.findFragmentByTag("f$position") as? EpubFragment
    }

    /**
     * Does nothing once the fragment is detached. It ends the action mode before clearing the
     * selection on the current page.
     */
    private fun textBoxHide() {
        if (isAdded) {
            val currentPageIndex = epubViewerViewModel.currentPageIndex.value
            getEpubFragment(currentPageIndex)?.let {
                it.onDestroyActionMode()
                it.clearTextSelection()
            }
        }
    }

    /**
     * Closes the whole activity. Returning false signals that the event was not consumed here.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return false
    }

    private fun updateHaveRead(isRead: Boolean) {
        // The visibility of the TTS exit view decides which have-read flag is updated. Preferences
        // are only ever set to true here, never cleared.
        when (if (_binding?.textViewTtsExit?.visibility == View.VISIBLE) 1 else 0) {
            1 -> {
                epubViewerViewModel.setInquiryHaveRead(isRead)
                if (isRead) {
                    Pref.inquiryHaveRead = isRead
                }
            }
            0 -> {
                epubViewerViewModel.setViewerHaveRead(isRead)
                if (isRead) {
                    Pref.viewerHaveRead = isRead
                }
            }
            else -> {}
        }
    }

    override fun onContinue() {
        (activity as? WelaaaBaseActivity)?.hideSystemBar()
        // Continuing cancels the sleep timer and keeps the screen on again.
        epubViewerViewModel.sleepTimer.cancel()
        epubViewerViewModel.settingManager.setKeepScreenOn(true)
    }

    override fun onClick(data: TTSBoxUiState.EpubTTSBoxUiState) {
        // The event name and option depend on the TTS type. For common TTS the actor name is
        // lowercased, while AI TTS keeps its original case.
        val (name, option) = when (data.type) {
            is TTSType.CommonTTS -> listOf("Viewer_TTS_voice_detail_TTS_click", data.type.actorName.lowercase())
            is TTSType.WelaaaAITTS -> listOf("Viewer_TTS_voice_detail_AITTS_click", data.type.actorName)
        }

        // Analytics are skipped in offline mode.
        if (!Utils.isOffLineMode()) {
            TrackingLogic.logAnalyticsLogEvent(
                eventName = name,
                logContent = TrackingLogic
                    .getContentsProperties(epubViewerViewModel.contentItem)
                    .also { it["option"] = option }
            )
        }

        epubViewerViewModel.selectTTS(data)

        // Cancelling before restarting resets the 10-second hide countdown on each selection.
        releaseBarVisibleJob()
        startBarVisibleJob()

        // Speech is stopped and released only when the voice actually changes while speaking, so
        // selecting the same voice again keeps playback going.
        if (!epubViewerViewModel.isSameVoice(data) && epubViewerViewModel.ttsManager.isSpeaking) {
            epubViewerViewModel.ttsManager.stop()
            epubViewerViewModel.ttsManager.release()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The short delay lets the list update after the selection before it scrolls back to
            // the top.
            delay(10L)
            _binding?.recyclerView?.smoothScrollToPosition(0)
        }
    }
}
