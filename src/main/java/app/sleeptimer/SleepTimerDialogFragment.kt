/*
 * Shows a bottom sheet of six sleep-timer rows and keeps the running row's remaining time on
 * screen. onViewCreated builds one item view per entry of sleepTimerItems and registers the
 * fragment as each row's listener. While the view lifecycle is at least STARTED, it collects the
 * shared view model's timer state and passes each Running state to updateTimerState. A row click
 * resets all rows to their listed states, starts the timer through the view model and closes the
 * sheet. Rows are matched to sleepTimerItems by position and to timer states by id, so list order
 * and ids must stay consistent.
 */
package app.sleeptimer

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ImageRowBaseBinding
import app.epub.annotation.EpubViewerViewModel
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import epub.ui.EpubSleepTimerItemView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubTTSSleepTimerItemView.OnEpubTTSSleepTimerItemViewListener as EpubSleepTimerItemViewListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState
import viewer.SleepTimer as EpubTTSSleepTimerUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import viewer.SleepTimerState

class SleepTimerDialogFragment : BaseDialogFragment<ImageRowBaseBinding>(R.layout.bottom_sheet_epub_tts_sleep_timer),
    EpubSleepTimerItemViewListener {

    val viewModel by activityViewModels<EpubViewerViewModel>()

    /**
     * The order here is the on-screen row order; the end-of-chapter entry has id 6 and a duration
     * of 0.
     */
    private val sleepTimerItems = listOf(
        EpubTTSSleepTimerUiState(R.string._10min, 2, 0L, TimeUnit.MINUTES.toMillis(10)),
        EpubTTSSleepTimerUiState(R.string._30min, 2, 1L, TimeUnit.MINUTES.toMillis(30)),
        EpubTTSSleepTimerUiState(R.string._45min, 2, 2L, TimeUnit.MINUTES.toMillis(45)),
        EpubTTSSleepTimerUiState(R.string._1h, 2, 3L, TimeUnit.HOURS.toMillis(1)),
        EpubTTSSleepTimerUiState(R.string._2h, 2, 4L, TimeUnit.HOURS.toMillis(2)),
        EpubTTSSleepTimerUiState(R.string.sleep_timer_title_end_of_the_chapter, 10, 6L, 0L)
    )


    /**
     * Tablets get a fixed 480dp height converted to pixels; other devices fill the parent.
     */
    override fun getHeightParam(): Int = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else WindowManager.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sleepTimerItems.forEach { item ->
            (binding!! as ImageRowBaseBinding).linearLayoutSleepTimer.addView(EpubSleepTimerItemView(requireContext()).apply {
                state = item
                val timerItemMargin = DPIUtil.shared.dp2px(8f).toInt()

                // The view's existing params are cast to FrameLayout params and given 8dp bottom,
                // left and right margins inside apply, before addView runs.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = timerItemMargin
                    leftMargin = timerItemMargin
                    rightMargin = timerItemMargin
                }

                setOnEpubTTSSleepTimerItemViewListener(this@SleepTimerDialogFragment)
            })
        }

        (binding!! as ImageRowBaseBinding).imageView.setOnClickListener {
            // Tapping the image view closes the sheet; dragging is turned off just below, so a
            // drag does not close it.
            dismiss()
        }


        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false

        // Collection starts each time the view reaches STARTED and is cancelled when it falls
        // below, so rows are not updated while the view is stopped. collectLatest drops an
        // unfinished handler when a newer state arrives. Finished states change nothing, so rows
        // keep their last look.
        viewLifecycleOwner.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                launch {
                    viewModel.sleepTimer.state.collectLatest { sleepTimerState ->
                        when (sleepTimerState) {
                            is SleepTimerState.Finished -> {}
                            is SleepTimerState.Running -> {
                                updateTimerState(
                                    this@SleepTimerDialogFragment,
                                    sleepTimerState.id,
                                    sleepTimerState.remainingMillis
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A row was chosen: the rows are reset first so two timers never show at once, then the timer
     * starts. The end-of-chapter row (id 6) tells so in a snackbar and is cancelled again while
     * nothing is read aloud.
     */
    override fun onItemClick(state: EpubTTSSleepTimerUiState) {
        applySleepTimerStates()
        viewModel.sleepTimer.start(state)
        if (state.id == 6L) {
            val isDarkMode = context?.isDarkMode() ?: false
            WelaaaSnackBar.make(R.string.sleep_timer_chapter_toast).show(
                if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode
            )
            if (!viewModel.ttsManager.isPlaying()) {
                viewModel.sleepTimer.cancel()
            }
        }
        dismiss()
    }

    fun applySleepTimerStates() {
        // Rows pair with sleepTimerItems by index, and zip stops at the shorter list. Each row
        // gets its listed state back, replacing any selection or remaining time set by
        // updateTimerState.
        val views = (binding!! as ImageRowBaseBinding).linearLayoutSleepTimer.children
            .map { it as EpubSleepTimerItemView }
            .toList()

        views.zip(sleepTimerItems) { view, state ->
            view.state = state
        }
    }

    companion object {
        /**
         * Marks the row whose state id equals id as selected, with remainTime as its time; first
         * throws NoSuchElementException when no row has that id. With id 3 and 1200000 ms, the 1h
         * row shows 1200000.
         */
        fun updateTimerState(fragment: SleepTimerDialogFragment, id: Long, remainTime: Long) {
            val binding = fragment.binding!! as ImageRowBaseBinding

            val views = binding.linearLayoutSleepTimer.children
                .map { it as EpubSleepTimerItemView }
            // UI 업데이트
            val targetView = views.first {
                it.state.id == id
            }

            targetView.apply {
                state = this.state.copy(isSelected = true, time = remainTime)
            }
        }
    }
}
