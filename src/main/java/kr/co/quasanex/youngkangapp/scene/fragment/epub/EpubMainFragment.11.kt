package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import databinding.EpubMainBinding
import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.requestedOrientation
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.player.playback.PlaybackManager
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.EpubViewerActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.EpubSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState
import kr.co.quasanex.youngkangapp.tts.model.TTSType
import player.PlayerListener

class EpubMainFragment : WelaaaBaseFragment(), EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener,
    ActivityResultManager.OnActivityResultListener, EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener,
    ViewerBottomMenuLayout.ViewerBottomMenuListener, NoticeAlertView.OnNoticeAlertViewListener, OnKeyDownListener, PermissionCallback {
    var _binding: EpubMainBinding? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Position 0 and the last position act as sentinels: landing on them asks the view
            // model to load the neighbouring chapter instead of showing an edge page.
            if (position == 0) {
                epubViewerViewModel.previousPage()

                // When the previous content belongs to a different series, the viewer restarts on
                // that series, passing "bot" as an int (0 when missing or not numeric), and
                // finishes this activity.
                val differentContent = epubViewerViewModel.differentContent
                if (differentContent != null) {
                    val bot = differentContent.bot
                    val bundle = Bundle()
                    bundle.putInt("bot", bot?.toIntOrNull() ?: 0)
                    EpubViewerActivity.start(requireContext(), differentContent.seriesId, null, bundle)
                    activity?.finish()
                    epubViewerViewModel.changedContent()
                }
                epubViewerViewModel.prevPage_check = true
            } else if (position == epubViewerViewModel.pageCount.value?.minus(1)) {
                epubViewerViewModel.nextPage()
            }

            val readPageCount = epubViewerViewModel.readPageCount.value ?: return

            if (readPageCount.isEmpty()) return

            // The readPageCount check marks a page read only the first time it is selected, and it
            // only runs when the list is non-empty; an index beyond the list's size would throw
            // here.
            if (readPageCount[position] != true) {
                val readPageCountList = epubViewerViewModel.readPageCount.value?.toMutableList()
                readPageCountList?.set(position, true)
                epubViewerViewModel.setReadPageCount(readPageCountList?.toList() ?: listOf())
            }
            // While paused, page changes still update the read list and sleep timer but send no
            // progress update.
            if (!_isPaused) {
                epubViewerViewModel.sendEpubProgress(ViewerProgressType.UPDATE)
            }

            epubViewerViewModel.sleepTimer.handlePageChange()
        }
    }
    private var _isPaused = false
    private val playbackListener = object : PlayerListener {
        override fun onPlay() {
            epubViewerViewModel.sleepTimer.onPlay()
        }

        override fun onPause() {
            epubViewerViewModel.sleepTimer.onPause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(tooltipAdapter)
        lifecycle.addObserver(manager.apply { setOnActivityResultListener(this@EpubMainFragment) })

        if (!epubViewerViewModel.isPreview) {
            lifecycle.addObserver(pageExtractor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<EpubMainBinding>(inflater, R.layout.fragment_epub_main, container, false)
        _binding = binding
        setContentView(layoutInflater, binding.root)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown of TTS and viewer state is skipped on configuration changes, so a rotation does
        // not stop reading or release the view model.
        if (activity?.isChangingConfigurations == false) {
            try {
                // END progress is sent only if TTS was still speaking, before it is stopped.
                if (epubViewerViewModel.ttsManager.isSpeaking()) {
                    epubViewerViewModel.sendEpubProgress(ViewerProgressType.END)
                    epubViewerViewModel.ttsManager.stop()
                }
                epubViewerViewModel.release()
            } catch (e: Exception) {
                // Failures while releasing the viewer are ignored.
            }

            // The TTS command is broadcast to the media service only when no other playback is
            // running.
            if (!PlaybackManager.getInstance().isPlaying()) {
                requireContext().sendBroadcast(
                    Intent(MediaService.commandAction).apply {
                        putExtra(MediaService.commandKey, MediaService.ttsCommand)
                    },
                )
            }
        }

        // This mirrors the condition in onCreate; the page extractor is registered only for
        // non-preview content.
        if (!epubViewerViewModel.isPreview) {
            lifecycle.removeObserver(pageExtractor)
        }
        lifecycle.removeObserver(tooltipAdapter)
        lifecycle.removeObserver(manager.apply { setOnActivityResultListener(null) })
        PlaybackManager.getInstance().removePlayerListener(playbackListener)
    }

    override fun onDestroyView() {
        // The callback and adapter are detached before the binding is dropped, so the pager does
        // not call back into a destroyed view.
        _binding?.viewPager?.unregisterOnPageChangeCallback(callback)
        _binding?.viewPager?.adapter = null
        _binding?.viewerBottomMenuLayout?.setViewerBottomMenuListener(null)
        removePermissionCallback(this)
        _binding = null

        super.onDestroyView()
    }

    override fun onFinish() {
        epubViewerViewModel.ttsManager.stop()
        epubViewerViewModel.ttsManager.clear()
        val isDarkMode = context?.isDarkMode() ?: false
        // The dialog is attached to the first activity in the shared list, not this fragment's
        // activity, so it survives the onBackPressed below.
        TotalDialogUtil(ActivityManager.shared.activityList[0] as Activity).oneButtonTitleTextDialog(
            when (isDarkMode) {
                true -> Common.Mode.DarkMode
                false -> Common.Mode.LightMode
            },
            title = getString(R.string.epub_timer_finish_title),
            message = getString(R.string.epub_timer_finish_message),
            buttonText = getString(R.string.dialog_confirm),
            dialogClickListener = null,
        ).show(true)
        onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are ignored while paused and while TTS mode is active (the exit label is visible).
        if (_isPaused) return false
        if (_binding?.textViewTtsExit?.visibility == View.VISIBLE) return false

        // Arrow keys and space always turn the page; volume keys only when enabled in the settings.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_SPACE) {
            if (!epubViewerViewModel.settingManager.volumeToPageMove.value) return false
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false

            getEpubFragment(epubViewerViewModel.currentPageIndex.value)?.moveScroll(
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 1 else -1,
                epubViewerViewModel.settingManager.pageTuringMethod.value,
            )
            saveIndex()
            return true
        }

        getEpubFragment(epubViewerViewModel.currentPageIndex.value)?.moveScroll(
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_SPACE) 1 else -1,
            epubViewerViewModel.settingManager.pageTuringMethod.value,
        )
        saveIndex()
        return true
    }

    override fun onListen() {
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val isDarkMode = context?.isDarkMode() ?: false
        // A TTS module error means the voice data is missing, so the user is offered a download
        // instead of starting playback.
        if (epubViewerViewModel.ttsModuleException != null) {
            TotalDialogUtil(activity).twoButtonTitleTextDialog(
                when (isDarkMode) {
                    true -> Common.Mode.DarkMode
                    false -> Common.Mode.LightMode
                },
                getString(R.string.tts_download_title),
                getString(R.string.tts_download_message),
                getString(R.string.tts_download_cancel),
                getString(R.string.tts_download_confirm),
                dialogClickListener = object : TotalDialogUtil.DialogClickListener {
                    override fun cancelClick() {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()
                    }

                    override fun okClick() {
                        (activity as? WelaaaBaseActivity)?.hideSystemBar()

                        bind {
                            frameLayoutDownloadBackground.isVisible = true
                            constraintLayoutTopBar.isVisible = false
                            linearLayoutBottom.isVisible = false
                            cardViewController.isVisible = false
                            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
                            // Evaluated after linearLayoutBottom was hidden, so the voice list is
                            // always hidden here.
                            recyclerViewTtsVoice.isVisible = linearLayoutBottom.isVisible && textViewTtsExit.isVisible
                        }

                        TrackingLogic.logAnalyticsLogEvent(
                            "Viewer_TTS_download_click",
                            TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem),
                        )
                        epubViewerViewModel.ttsFileDownload()
                    }
                },
            ).show(false)
            return
        }

        // With touch exploration on, previews cannot use TTS. Without it, if media is already
        // playing, the player callback is shown instead of starting TTS.
        if (acManager.isTouchExplorationEnabled &&
            epubViewerViewModel.isPreview
        ) {
            TotalDialogUtil(activity).oneButtonTitleTextDialog(
                when (isDarkMode) {
                    true -> Common.Mode.DarkMode
                    false -> Common.Mode.LightMode
                },
                title = getString(R.string.tts_accessibility_title),
                message = getString(R.string.tts_accessibility_preview_message),
                buttonText = getString(R.string.dialog_confirm),
                dialogClickListener = null,
            ).show(true)
            return
        } else if (!acManager.isTouchExplorationEnabled) {
            if (PlaybackManager.getInstance().isPlaying()) {
                bind {
                    onMediaPlayerCallback(true, true, isDarkMode)
                }
                return
            }
        }

        if (EpubCheckManager.getContents()?.tts_enabled != true) {
            if (acManager.isTouchExplorationEnabled) {
                TotalDialogUtil(activity).oneButtonTitleTextDialog(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                    title = getString(R.string.tts_accessibility_title),
                    message = getString(R.string.tts_accessibility_unsupported_message),
                    buttonText = getString(R.string.dialog_confirm),
                    dialogClickListener = null,
                ).show(true)
            } else {
                WelaaaSnackBar.make(
                    R.string.tts_unsupported,
                ).show(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                )
            }
            return
        }

        // For age-restricted content an AI voice is replaced by the entry at index 1 of the TTS
        // list, which is expected to be a common voice box; a shorter list or another type there
        // would throw.
        if (EpubCheckManager.getPermissionData()?.content_age_restrict_type == "restricted_19") {
            val ttsType = epubViewerViewModel.getTTSType()
            if (ttsType is TTSType.WelaaaAITTS && ttsType.voiceType != null) {
                WelaaaSnackBar.make(
                    String.format(
                        getString(R.string.tts_voice_age_restricted),
                        ttsType.voiceType.name,
                    ),
                ).show(
                    when (isDarkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    },
                )
                val common = epubViewerViewModel.ttsList.value[1] as TTSBoxUiState.EpubTTSBoxUiState
                epubViewerViewModel.selectTTS(common)
            }
        }

        TrackingLogic.getContentsProperties(epubViewerViewModel.contentItem).also {
            // Common voice names are lowercased for tracking; AI voice names are sent unchanged.
            it["play_type"] = when (val ttsType = epubViewerViewModel.getTTSType()) {
                is TTSType.CommonTTS -> ttsType.actorName.lowercase()
                is TTSType.WelaaaAITTS -> ttsType.actorName
            }
            it["play_speed"] = Pref.ttsSpeedRate
            sendEventToAmplitude("Viewer_TTS_click", it)
        }

        bind {
            frameLayoutDownloadBackground.isVisible = false
            constraintLayoutTopBar.isVisible = false
            linearLayoutBottom.isVisible = true
            cardViewController.isVisible = false
        }

        // Other playback is stopped before TTS starts so the two do not play at once.
        PlaybackManager.getInstance().stop()

        // Swiping is disabled while TTS drives the page position.
        _binding?.viewPager?.isUserInputEnabled = false
        // The stored rate is capped at 3.0; a missing or non-numeric value falls back to 1.0, e.g.
        // "2.5" gives 2.5 and "4" gives 3.0.
        epubViewerViewModel.setSpeedRate(Pref.ttsSpeedRate.toFloatOrNull()?.coerceAtMost(3F) ?: 1F)

        textBoxHide()

        // The sleep timer is finished for page-reading mode while TTS runs; the screen stays on
        // and the orientation is locked so reading is not interrupted.
        epubViewerViewModel.sleepTimer.finish()
        (requireActivity() as? WelaaaBaseActivity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        showTooltip()
        epubViewerViewModel.ttsManager.setPageCount(epubViewerViewModel.pagesSize)
        // The media service is started in the foreground with "init" so it sets up the TTS session
        // before startTTS runs.
        ContextCompat.startForegroundService(
            requireContext(),
            Intent(requireContext(), MediaService::class.java).apply {
                putExtra(MediaService.commandKey, MediaService.ttsCommand)
                putExtra("init", true)
            },
        )
        changeAlertButton(isVisibleAlert(), true)
        // TTS is marked active before the exit label is shown, so onKeyDown ignores keys from here
        // on.
        epubViewerViewModel.setTTSActivate(true)
        bind {
            textViewTtsExit.isVisible = true
            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
        }

        showNextSeries(false)
        // The highlight history is reset so TTS starts from a clean highlight state.
        epubViewerViewModel.resetHotHighlightHistory()
        epubViewerViewModel.startTTS()
    }

    override fun onLookSetting() {
        // The position is saved and the highlight cleared before the dialog opens, because
        // reInflateView on close rebuilds the pages.
        saveIndex()
        unHighlightSentence()
        (activity as? WelaaaBaseActivity)?.applyDarkMode()
        val dialog = EpubSettingDialogFragment(this) {
            onLookSettingDialogClose()
            controlScroll(false)
            reInflateView()
        }
        sendEventToAmplitude("Viewer_style_settings_click")
        textBoxHide()
        dialog.show(childFragmentManager, "dialog_epub_look_align")
    }
}
