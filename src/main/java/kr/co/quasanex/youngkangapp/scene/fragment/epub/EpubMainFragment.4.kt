package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.EpubMainBinding
import kr.co.quasanex.youngkangapp.common.ActivityResultManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.extensions.setRequestedOrientation
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.PermissionCallback
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubTTSBoxAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.EpubTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts.EpubTTSSleepTimerDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts.setting.EpubTTSListeningSettingDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView
import kr.co.quasanex.youngkangapp.R.string as StringResources
class EpubMainFragment : WelaaaBaseFragment()
    , EpubTimerDialogFragment.OnEpubTimerDialogFragmentListener
    , ActivityResultManager.OnActivityResultListener
    , EpubTTSBoxAdapter.OnEpubTTSBoxAdapterListener
    , ViewerBottomMenuLayout.ViewerBottomMenuListener
    , NoticeAlertView.OnNoticeAlertViewListener
    , OnKeyDownListener
    , PermissionCallback
{

    internal var _binding: EpubMainBinding? = null

    internal val ttsBoxAdapter: EpubTTSBoxAdapter = EpubTTSBoxAdapter(this)

    // TTS 종료 버튼 클릭시, 읽어주기 화면을 닫고 일반 뷰어로 복귀.
    private fun bindTTSListeningEnd(view: View) {
        sendEventToFireBase("Viewer_TTS_end")
        _binding?.recyclerViewTts?.visibility = View.GONE
        _binding?.imageViewArrowLeft?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // The TTS engine is paused before it is released, and the sleep timer is then stopped so
        // it cannot fire after listening mode has closed.
        epubViewerViewModel.ttsManager.pause()
        epubViewerViewModel.ttsManager.release()
        epubViewerViewModel.sleepTimer.stop()
        // Passing -1 resets the requested screen orientation, freeing it again when the viewer
        // closes.
        setRequestedOrientation(-1)

        bind {
            imageViewArrowRight.isVisible = true
            // The thumb's alpha is restored to fully opaque, on a drawable that is not shared.
            tspb.thumb.mutate().alpha = 255
            textViewTtsExit.isVisible = false
            imageViewArrowLeft.isEnabled = true
            bottomTtsView.isVisible = false
            bottomNavigationView.isVisible = true
            cardViewController.isVisible = epubViewerViewModel.isSameTimePlay()
            imageViewSearchContent.isVisible = true
            imageViewBookMarkForListeningMode.isVisible = false
        }

        _binding?.viewPager?.isUserInputEnabled = true
        changeTTSPlayButton(false)

        val keepScreenOn = epubViewerViewModel
            .settingManager
            .keepScreenOn
            .value

        // The keep-screen-on window flag is set again from the user's setting when TTS mode ends.
        when (keepScreenOn) {
            true -> {
                (requireActivity() as? WelaaaBaseActivity)
                    ?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            false -> {
                (requireActivity() as? WelaaaBaseActivity)
                    ?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }


        // The current index is clamped to pagesSize - 1 so the neighbour lookups below never ask
        // for a page past the end; with 10 pages and an index of 10, index2 becomes 9.
        val index2 = epubViewerViewModel.currentPageIndex.value.toInt().let {
           it.coerceAtMost(epubViewerViewModel.pagesSize - 1)
        }

        // TTS focus is cleared on the current page and up to two pages either side, each index
        // clamped to the valid range. At index 0 the lower lookups all land on page 0, so that
        // page is cleared more than once.
        getEpubFragment((index2 - 2).coerceAtLeast(0))?.removeTTSFocus()
        getEpubFragment((index2 - 1).coerceAtLeast(0))?.removeTTSFocus()
        getEpubFragment(index2)?.removeTTSFocus()
        getEpubFragment((index2 + 1).coerceAtMost(epubViewerViewModel.pagesSize - 1))?.removeTTSFocus()
        getEpubFragment((index2 + 2).coerceAtMost(epubViewerViewModel.pagesSize - 1))?.removeTTSFocus()
        changeAlertButton(isVisibleAlert(), false)

        // 경고 팝업 초기화.
        bind {
            imageViewAlarmButton.isVisible = !epubViewerViewModel.isPreview()
            constraintLayoutNoticeParent.isVisible = isVisibleAlert()
            noticeAlertView.update {
                // The notice view is filled from alertItems[0], so the list needs at least one
                // item here.
                alertItems[0]
            }
            linearLayoutNewNotice.isVisible = true
            constraintLayoutViewerFaq.isVisible = true

            accessibilityFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            accessibilityFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        // This broadcast tells MediaService to exit, carrying its exit value under its title key.
        requireContext().sendBroadcast(
            Intent(MediaService.getAction())
                .putExtra(MediaService.getTitle(), MediaService.getExit())
        )

        epubViewerViewModel.setTTSActivate(false)
        // The next-series prompt appears only once total progress reaches 96 percent.
        showNextSeries(epubViewerViewModel.totalPercent >= 96.0)

    }

    // TTS 설정 버튼 클릭시, 설정 다이얼로그 표시.
    private fun showTTSListeningSetting(view: View) {
        sendEventToFireBase("Viewer_TTS_settings")
        EpubTTSListeningSettingDialogFragment().show(parentFragmentManager, "dialog_tts_setting")
    }

    private fun bindTTSPlayController() {
        val ttsManager = epubViewerViewModel.ttsManager

        _binding?.imageViewTtsPrev?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                // Every button press restarts the timer that hides the bars.
                startBarVisibleJob()
                sendEventToFireBase("Viewer_TTS_prev")
                val isFirst = ttsManager.firstSpeechText()
                // The index is reset to 0 only when the first speech text is showing and the
                // speech index is already 0.
                val isFirstIndex = isFirst && epubViewerViewModel.ttsManager.speechIndex().value == 0
                val isPlaying = epubViewerViewModel.ttsManager.isPlaying()

                if (isFirstIndex) {
                    epubViewerViewModel.ttsManager.setSpeechIndex(0)
                }

                // While playing, playback is paused first. On the first text it replays from the
                // start. Otherwise it steps back and passes the playing state on.
                if (isPlaying) {
                    ttsManager.pause()
                    if(isFirst)
                        ttsManager.play()
                    else
                        epubViewerViewModel.ttsManager.movePrevious(isPlaying)
                } else {
                    ttsManager.updateFocus()
                }
            }
        }

        _binding?.imageViewTtsPlay?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                startBarVisibleJob()
                val remainSec = epubViewerViewModel.sleepTimer.timerState().value.remainTime()

                // 남은 시간이 0 ~ 4 사이가 아닐 때만 타이머 시작/정지.
                if (remainSec !in 0L..4L) {
                    if (ttsManager.isPlaying().not()) {
                        epubViewerViewModel.sleepTimer.start()
                    } else {
                        epubViewerViewModel.sleepTimer.stop()
                    }
                }

                // isPlaying() is read again here, after the timer branch, and the result picks
                // both the action and the event name sent.
                val eventName = if (ttsManager.isPlaying().not()) {
                    ttsManager.play()
                    "Viewer_TTS_play"
                } else {
                    ttsManager.pause()
                    "Viewer_TTS_pause"
                }
                sendEventToFireBase(eventName)
            }
        }

        _binding?.imageViewTtsNext?.let { button ->
            BindingUtils.setOneClickListener(button, 450L) {
                releaseBarVisibleJob()
                startBarVisibleJob()
                sendEventToFireBase("Viewer_TTS_next")
                val pageNum = epubViewerViewModel.currentPageIndex.value.toInt()
                val pageSize = epubViewerViewModel.pagesSize
                (activity as? WelaaaBaseActivity)?.applyDarkMode()
                val isDarkMode = context?.isDarkMode()?: false

                // This check compares the raw page index with pagesSize. The next check covers the
                // last valid page, where the last speech of that page is also reached.
                if (pageNum == pageSize) {
                    WelaaaSnackBar
                        .make(StringResources.ttsLastPage)
                        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode )
                    return@setOneClickListener
                }

                // With 10 pages, index 9 on its last speech shows the last-page message instead of
                // moving forward.
                if ((pageNum + 1) >= pageSize && epubViewerViewModel.ttsManager.isLastSpeech(pageNum)) {
                    WelaaaSnackBar
                        .make(StringResources.ttsLastPage)
                        .show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode )
                    return@setOneClickListener
                }

                // While playing, the move is followed by pause() then play(), so speech restarts
                // at the new position. When paused, only the focus is updated.
                ttsManager.moveNext()
                if (epubViewerViewModel.ttsManager.isPlaying()) {
                    ttsManager.pause()
                    ttsManager.play()
                } else {
                    ttsManager.updateFocus()
                }
            }
        }
    }

    private fun bindTTSSleepTimer() {
        bind {
            imageViewSleepTimer.contentDescription = "${getString(StringResources.sleepTimer)}, ${getString(StringResources.button)}"
            imageViewSleepTimer.setOnClickListener {
                sendEventToFireBase("Viewer_TTS_sleeptimer")
                (activity as? WelaaaBaseActivity)?.applyDarkMode()

                EpubTTSSleepTimerDialogFragment().show(parentFragmentManager, "dialog_tts_sleep_timer")
            }
        }
    }

    private fun bindTTSVoiceRecyclerView() {
        _binding?.recyclerViewTts?.run {
            setOnTouchListener { v, event ->
                // 빈 영역 터치시 탭클릭.
                if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return@setOnTouchListener false
                val xx = event.x
                val yy = event.y

                for (index in 0 until childCount) {
                    Rect().run {
                        getChildAt(index).getHitRect(this)

                        if (this.contains(xx.toInt(), yy.toInt())) return@setOnTouchListener false
                    }
                }

                onClickHtml()

                return@setOnTouchListener true
            }

            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )

            adapter = ttsBoxAdapter
            stateListAnimator = null
            itemAnimator = null
            val dpi = DPIUtil.shared.widthPixels
            val systemBarHeight = systemBarHeight
            val statusBarHeight = getStatusBarHeight()
            addItemDecoration(
                SpaceDecoration(
                    bottom = when (Common.isTablet(requireContext())) {
                        true -> DPIUtil.shared.px2dp(20f)
                        false -> {
                            var height: Float
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                // 가로일땐, 아래바와 상단바의 영향만 받음.
                                height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    DPIUtil.shared.px2dp(dpi.toFloat() + systemBarHeight + statusBarHeight)
                                } else {
                                    DPIUtil.shared.px2dp(dpi.toFloat() + systemBarHeight)
                                }
                            } else {
                                height = DPIUtil.shared.px2dp(
                                    // 세로일땐, 아래바가 없음.
                                    DPIUtil.shared.widthPixels.toFloat()
                                )
                            }

                            // 높이 빼기
                            height - 246f
                        }
                    },
                    end = 20f,
                    topSelected = 8f,
                    bottomSelected = 8f
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    (recyclerView as EpubRecyclerView).setIsAnimate(newState == RecyclerView.SCROLL_STATE_SETTLING)

                    // 스크롤 상태시, 바 사라짐.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        releaseBarVisibleJob()
                        startBarVisibleJob()
                    } else {
                        releaseBarVisibleJob()
                    }

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }
            })
        }
    }

    /**
     * @param progress : 진행율 0 ~ 100%
     */
    internal fun bindTextProgress(progress: Int, fromUser: Boolean = false) = bind {
        // Setting alpha on mutate() changes only this thumb drawable, not a shared copy of it.
        tspb.thumb.mutate().alpha = 255

        // On page index 0 the progress is forced to 0 whatever value is passed in. On other pages
        // the value is clamped to 0..100, so 130 shows as 100 and -5 shows as 0.
        tspb.progress = when (epubViewerViewModel.currentPageIndex.value.toInt()) {
            // 시작페이지일 경우 진행율 표시 안함.
            0 -> 0
            else -> progress.let {when {
                    it > 100 -> 100
                    it < 0 -> 0
                    else -> it
                }
            }
        }
    }

}
