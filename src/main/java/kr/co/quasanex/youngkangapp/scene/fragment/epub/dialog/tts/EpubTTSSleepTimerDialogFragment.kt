/*
 * Shows a sleep timer picker for text-to-speech playback. It builds one item view per entry in
 * timerItems and forwards each click to the view model's sleepTimer. It then mirrors the timer's
 * state stream back onto those views. The item views must be added in the same order as
 * timerItems, because resetting pairs them by position.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.tts

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ImageListBinding as EpubTTSSleepTimerBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTTSSleepTimerItemView
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerViewModel
import kr.co.quasanex.youngkangapp.R
import viewer.SleepTimerState

/**
 * 타이머 다이얼로그
 */
class EpubTTSSleepTimerDialogFragment : WelaaaExpandTabletDialogFragment<EpubTTSSleepTimerBinding>(R.layout.bottom_sheet_epub_tts_sleep_timer), EpubTTSSleepTimerItemView.OnEpubTTSSleepTimerItemViewListener {
    /**
     * 뷰모델 구독
     */
    internal val epubViewerViewModel: EpubViewerViewModel by activityViewModels()

    /**
     * Times are in milliseconds, so 10 * 60 * 1000L is 600000. The chapter-end entry sets no time,
     * and no entry uses id 5.
     */
    private val timerItems = listOf(
        EpubTTSSleepTimerUiState(id = 0, title = R.string.sleepTimer10Minutes, time =  10 * 60 * 1000L),
        EpubTTSSleepTimerUiState(id = 1, title = R.string.sleepTimer30Minutes, time =  30 * 60 * 1000L),
        EpubTTSSleepTimerUiState(id = 2, title = R.string.sleepTimer45Minutes, time =  45 * 60 * 1000L),
        EpubTTSSleepTimerUiState(id = 3, title = R.string.sleepTimer60Minutes, time =  60 * 60 * 1000L),
        EpubTTSSleepTimerUiState(id = 4, title = R.string.sleepTimer120Minutes, time = 120 * 60 * 1000L),
        EpubTTSSleepTimerUiState(id = 6, title = R.string.sleepTimerChapterEnd),
    )

    /**
     * 슬립타이머 아이템 추가
     */
    private fun  addSleepItemView(state: EpubTTSSleepTimerUiState) {

        val context = requireContext()

        // 슬립타이머 아이템 생성
        binding.linearLayoutSleepTimer.apply {

            // The view is created per state and keeps its own copy, which later updates replace
            // through the state setter.
            val view = EpubTTSSleepTimerItemView(context).apply {
                this.state = state
                // margin
                layoutParams = (this.layoutParams as FrameLayout.LayoutParams).also {
                    val margin = DPIUtil.shared.dp2px(8f).toInt()
                    it.bottomMargin = margin
                    it.leftMargin = margin
                    it.rightMargin = margin
                }
            }

            // Each item reports clicks back to this fragment's onItemClick.
            view.setOnEpubTTSSleepTimerItemViewListener(this@EpubTTSSleepTimerDialogFragment)
            addView(view)
        }


    }

    /**
     * 닫기 버튼 바인딩
     */
    private fun bindClose() {
        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 슬립타이머 아이템 바인딩
     */
    private fun bindSleepTimerItems() {
        timerItems.forEach {
            addSleepItemView(it)
        }
    }

    /**
     * 슬립 아이템 뷰 업데이트
     */
    internal fun invalidateSleepItemView(id: Long, time: Long) {

        // Every child must be an item view or a ClassCastException is thrown. If no item has the
        // id, first throws NoSuchElementException, so the items must be added before any state
        // arrives.
        binding.linearLayoutSleepTimer.children
            .map { it as? EpubTTSSleepTimerItemView ?: throw ClassCastException() }
            .first { it.state.id == id }
            .let {
                // Only the matched item is changed. Other items keep whatever selection they had,
                // so callers reset first when the selection must be exclusive.
                it.state = it.state.copy(time = time, isSelected = true)
            }
    }

    /**
     * 슬립 아이템 선택해제 구현
     */
    internal fun resetSelectedSleepItemView() {
        val views = binding.linearLayoutSleepTimer.children
            .map { it as? EpubTTSSleepTimerItemView ?: throw ClassCastException() }
            .toList()

        // zip pairs views and default states by index and stops at the shorter list. Each view
        // gets back its original state, without the time and selection added by
        // invalidateSleepItemView.
        views.zip(timerItems).forEach {
            it.first.state = it.second
        }
    }

    /**
     * View 라이프사이클 구독
     */
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again from the current
            // stream when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    epubViewerViewModel.sleepTimer.states.collect {
                        when (it.id) {

                            // ttschapter
                            5L -> {
                                // A state with id 5 selects the chapter-end item (id 6) with time
                                // 0, whatever the state's kind.
                                invalidateSleepItemView(6, 0)
                            }

                            else -> {
                                when (it) {
                                    is SleepTimerState.Running -> {
                                        // For example, a Running state with id 1 and 900000 ms
                                        // left selects the 30-minute item and sets its time to
                                        // 900000.
                                        invalidateSleepItemView(it.id, it.remainingMillis)
                                    }

                                    is SleepTimerState.Finished -> {
                                        // The reset clears the earlier selection before the
                                        // chapter-end item is marked selected.
                                        resetSelectedSleepItemView()
                                        invalidateSleepItemView(6, 0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 다이얼로그 다운 사이즈
     * 태블릿에서 너비 축소
     */
    override fun width(): Int {
        // On tablets the dialog is 480 dp wide; on other devices it fills the parent's width.
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * ItemView 클릭
     */
    override fun onItemClick(state: EpubTTSSleepTimerUiState) {

        // 초기화
        resetSelectedSleepItemView()

        // 슬립 타이머 동작
        epubViewerViewModel.sleepTimer.start(state)

        // Chapter End일때 추가 알림
        if (state.id == 6L) {

            (activity as? WelaaaBaseActivity)?.applyDarkMode()
            // A null context counts as light mode.
            val isDarkMode = this.context?.isDarkMode() ?: false

            WelaaaSnackBar.make(
                R.string.sleepTimerChapterEndMessage
            ).show(if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode)

            // If speech is not playing, the timer that was just started is cancelled again, after
            // the message has been shown.
            if (!epubViewerViewModel.ttsManager.isPlaying()) {
                epubViewerViewModel.sleepTimer.cancel()
            }
        }

        // The dialog closes after every item click.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 코드로 binding & 뷰 추가
        bindSleepTimerItems()

        // 닫기 버튼 바인딩
        bindClose()

        // disable bottom sheet option
        setBehavior {
            // Dragging is turned off, so the sheet can only be closed through the close button or
            // dismiss.
            isDraggable = false
        }

        // 라이프 사이클 감지
        observeViewLifecycle()
    }
}
