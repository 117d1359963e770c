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
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

class SleepTimerDialogFragment : BaseDialogFragment<ViewDataBinding>(R.layout.fragment_sleep_timer),
    EpubSleepTimerItemViewListener {

    val viewModel by activityViewModels<EpubViewerViewModel>()

    /**
     * The third argument is the id that updateTimerState matches against the use case state, so
     * ids must stay unique. The end-of-chapter entry has no duration (0L) and uses id 6.
     */
    private val sleepTimerItems = listOf(
        EpubTTSSleepTimerUiState(0L, label = R.string._10min, time = TimeUnit.MINUTES.toMillis(10)),
        EpubTTSSleepTimerUiState(1L, label = R.string._30min, time = TimeUnit.MINUTES.toMillis(30)),
        EpubTTSSleepTimerUiState(2L, label = R.string._45min, time = TimeUnit.MINUTES.toMillis(45)),
        EpubTTSSleepTimerUiState(3L, label = R.string._1h, time = TimeUnit.HOURS.toMillis(1)),
        EpubTTSSleepTimerUiState(4L, label = R.string._2h, time = TimeUnit.HOURS.toMillis(2)),
        EpubTTSSleepTimerUiState(6L, label = R.string.sleep_timer_title_end_of_the_chapter)
    )


    /**
     * Tablets get a fixed 480 dp height, and other devices fill the window.
     */
    /** Tablets get a 480 dp wide sheet, as high as it (heightParam); phones the full width. */
    override val widthParam: Int
        get() = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else WindowManager.LayoutParams.MATCH_PARENT

    override val heightParam: Int
        get() = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else WindowManager.LayoutParams.MATCH_PARENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sleepTimerItems.forEach { item ->
            (binding!! as ImageRowBaseBinding).linearLayoutSleepTimer.addView(EpubSleepTimerItemView(requireContext()).apply {
                state = item
                val timerItemMargin = DPIUtil.shared.dp2px(8f).toInt()

                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = timerItemMargin
                    leftMargin = timerItemMargin
                    rightMargin = timerItemMargin
                }

                setOnEpubTTSSleepTimerItemViewListener(this@SleepTimerDialogFragment)
            })
        }

        (binding!! as ImageRowBaseBinding).imageView.setOnClickListener {
            dismiss()
        }


        (dialog as? SheetDialog)?.behavior?.isDraggable = false

        // Collection runs only while the view is STARTED and restarts on each return to STARTED.
        // collectLatest drops an unfinished update when a newer state arrives.
        viewLifecycleOwner.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED)
            {
                launch {
                    viewModel.sleepTimer.states.collectLatest { sleepTimerState ->
                        when (sleepTimerState) {
                            is EpubTTSSleepTimerUseCase.SleepTimerState.Finished -> {}
                            is EpubTTSSleepTimerUseCase.SleepTimerState.Off -> {}
                            is EpubTTSSleepTimerUseCase.SleepTimerState.Running -> {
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
     * A timer item was chosen: the items are reset and the timer starts with it. The end-of-chapter
     * item (id 6) also shows a notice, and is dropped again while nothing is read aloud.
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
        val views = (binding!! as ImageRowBaseBinding).linearLayoutSleepTimer.children
            .map { it as EpubSleepTimerItemView }
            .toList()

        // States are reapplied by position, which clears any checked flag or remaining time. zip
        // stops at the shorter of the two lists.
        views.zip(sleepTimerItems) { view, state ->
            view.state = state
        }
    }

    companion object {
        fun updateTimerState(fragment: SleepTimerDialogFragment, id: Long, remainTime: Long) {
            val binding = fragment.binding!! as ImageRowBaseBinding

            val views = binding.linearLayoutSleepTimer.children
                .map { it as EpubSleepTimerItemView }
            // UI 업데이트
            val targetView = views.first {
                it.state.id == id
            }

            targetView.apply {
                // Only the matching row is marked checked. Other rows keep whatever state they
                // already had.
                state = this.state.copy(isSelected = true, time = remainTime)
            }
        }
    }
}
