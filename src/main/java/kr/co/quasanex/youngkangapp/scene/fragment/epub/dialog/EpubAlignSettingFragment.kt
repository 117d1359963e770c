/*
 * Presents the reader's layout settings panel: three value sliders for line spacing, top-bottom
 * margin and side margin, an indent switch and two alignment buttons. Values come in from the
 * setting manager's lineSpacing, margin, indent and align flows, which are collected while the
 * view is started and written into the widgets. Widget listeners send changes back through the
 * view model setters. onViewCreated attaches every listener before observeViewLifecycle starts
 * collecting, so each collected value passes through the same listener code that updates labels
 * and accessibility text. The binding exists only between onCreateView and onDestroyView.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.EpubSettingsBinding as FragmentEpubAlignSettingBinding
import epubcheck.EpubCheckManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubAlignSettingFragmentViewModel
import kr.co.quasanex.youngkangapp.R
class EpubAlignSettingFragment : Fragment() {

    /**
     * The factory gives the view model the setting manager singleton and the EpubCheckManager
     * object. The viewModels delegate keeps one instance per fragment, so it outlives any single
     * view of this fragment.
     */
    private val epubAlignSettingFragmentViewModel: EpubAlignSettingFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EpubAlignSettingFragmentViewModel(EpubSettingManager.getInstance(), EpubCheckManager) as T
            }
        }
    }

    /**
     * Holds the inflated layout only while a view exists. The non-null accessor below throws if it
     * is read outside that window, so callbacks must not outlive the view.
     */
    private var _binding: FragmentEpubAlignSettingBinding? = null
    private val binding: FragmentEpubAlignSettingBinding
        get() = _binding!!

    /**
     * Runs a block against the current binding, with the same precondition that the view is alive.
     */
    private fun bind(block: (FragmentEpubAlignSettingBinding) -> Unit) = block(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated with attachToParent set to false because the fragment manager
        // adds the returned root itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_epub_align_setting,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance itself is kept, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bind {
            // Gives layout binding expressions the view's lifecycle rather than the fragment's, so
            // they stop with the view.
            it.lifecycleOwner = viewLifecycleOwner
        }
        setOrientation()
        bindLineSpacingController()
        bindTopBottomMarginController()
        bindSideMarginController()
        bindSwitchIndent()
        bindLeftAlign()
        bindCenterAlign()

        // Collection starts last. By then every listener is attached, so the first emitted values
        // also refresh the text labels.
        observeViewLifecycle()
    }

    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only from STARTED and are cancelled when the view stops. This keeps
            // every binding access inside the view's lifetime, and the collectors start again when
            // the view is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // 줄 간격 세팅
                    epubAlignSettingFragmentViewModel.epubSettingManager.lineSpacing.collectLatest { epubLineSpacing ->
                        if (epubLineSpacing.progress == 0) {
                            // Setting a seek bar to the progress it already has reports no change.
                            // When the spacing is 0 and the bar already rests at 0, the listener
                            // would not fill the label, so it is written directly here.
                            binding.valueText.text = epubLineSpacing.progress.toString()
                        }
                        // Programmatic progress reaches onProgressChanged with fromUser false.
                        // That path forwards the value to the view model and refreshes the label.
                        binding.lineSpacingEpubValueController.progress = epubLineSpacing.progress
                    }
                }
                launch {
                    // 여백 마진 세팅
                    epubAlignSettingFragmentViewModel.epubSettingManager.margin.collectLatest { progresses ->
                        binding.tbMarginEpubValueController.progress = progresses.topBottom
                        // Both sliders are fed from one margin value. Each slider that actually
                        // changes forwards its side back through its own setter.
                        binding.sideMarginEpubValueController.progress = progresses.leftRight
                    }
                }
                // The switch shows only on or off, and any non-zero indent checks it. When this
                // flips the switch, its listener fires and writes 40 or 0 back, so a stored indent
                // of 25 on an unchecked switch becomes 40.
                launch {
                    // 들여쓰기 세팅
                    epubAlignSettingFragmentViewModel.epubSettingManager.indent.collectLatest { indent ->
                        binding.indentSwitch.isChecked = indent != 0
                    }
                }
                launch {
                    // 기준 정렬 세팅.
                    epubAlignSettingFragmentViewModel.epubSettingManager.align.collectLatest { align ->
                        bindResetAlign()
                        // Both buttons are cleared first and then the one matching the value is
                        // selected, so at most one shows as selected after each emission.
                        bindAlign(align)
                    }
                }
            }
        }
    }

    /**
     * 기기의 orientation에 따라서 constraintLayoutSort의 bottom margin을 설정해줍니다.
     */
    private fun setOrientation() {
        val view = binding.container
        // The cast assumes the container's parent is a ConstraintLayout and throws otherwise.
        val layoutParamsSort = view.layoutParams as ConstraintLayout.LayoutParams

        // Landscape gets the larger gap, 132dp against 64dp, converted to pixels for the current
        // density. The orientation is read only once, when the view is created.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 가로모드
            layoutParamsSort.bottomMargin = DPIUtil.shared.dp2px(132f).toInt()
        } else {
            // 세로모드
            layoutParamsSort.bottomMargin = DPIUtil.shared.dp2px(64f).toInt()
        }
        // Reassigning the params makes the view request a new layout, so the margin takes effect.
        view.layoutParams = layoutParamsSort
    }

    /**
     * 여백 마진 바인딩 코드.
     */
    private fun bindSideMarginController() {
        // The slider's spoken label joins the control name and a shared suffix with a comma.
        binding.sideMarginEpubValueController.contentDescription = getString(R.string.side_margin_controller_description) + ", " + getString(R.string.value_controller_description_suffix)

        val state = EpubValueControllerUiState(
            minusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_left_tint,
            ),
            plusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_right_tint,
            ),
            seekBarBackground = R.drawable.value_controller_thumb,
        )
        with(binding.sideMarginEpubValueController) {
            setState(state)
            min = 0
            // Twelve steps, 0 through 11. The view model receives the raw step number.
            max = 11
            setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // User drags are held back here and sent once on release in
                        // onStopTrackingTouch. Only programmatic changes, such as those from the
                        // margin collector, are forwarded immediately.
                        if (!fromUser) {
                            epubAlignSettingFragmentViewModel.setSideMargin(progress)
                        }
                        binding.sideMarginText.text = progress.toString()
                        // The row's description carries the current value: progress 4 gives the
                        // margin label followed by ", 4".
                        binding.sideMarginLayout.contentDescription = getString(R.string.side_margin_value_description) + ", " + progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // A missing seek bar falls back to 0.
                        epubAlignSettingFragmentViewModel.setSideMargin(seekBar?.progress ?: 0)
                    }
                },
            )
        }
    }

    /**
     * 상하 여백 마진 바인딩 코드.
     */
    private fun bindTopBottomMarginController() {
        binding.tbMarginEpubValueController.contentDescription = getString(R.string.top_bottom_margin_controller_description) + ", " + getString(R.string.value_controller_description_suffix)

        val state = EpubValueControllerUiState(
            minusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_left_tint,
            ),
            plusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_right_tint,
            ),
            seekBarBackground = R.drawable.value_controller_thumb,
        )
        with(binding.tbMarginEpubValueController) {
            setState(state)
            min = 0
            // Same 0 to 11 range and same send-on-release rule as the side margin slider. Only the
            // target setter and the labels differ.
            max = 11
            setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (!fromUser) {
                            epubAlignSettingFragmentViewModel.setTopBottomMargin(progress)
                        }
                        binding.marginText.text = progress.toString()
                        binding.tbMarginLayout.contentDescription = getString(R.string.top_bottom_margin_value_description) + ", " + progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        epubAlignSettingFragmentViewModel.setTopBottomMargin(seekBar?.progress ?: 0)
                    }
                },
            )
        }
    }

    /**
     * 줄 간격 조절 바인딩 코드
     */
    private fun bindLineSpacingController() {
        binding.lineSpacingEpubValueController.contentDescription = getString(R.string.line_spacing_controller_description) + ", " + getString(R.string.value_controller_description_suffix)

        val state = EpubValueControllerUiState(
            minusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_left_tint,
            ),
            plusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.value_controller_right_tint,
            ),
            seekBarBackground = R.drawable.value_controller_thumb,
        )
        with(binding.lineSpacingEpubValueController) {
            setState(state)
            min = 0
            // Line spacing has 21 steps, 0 through 20.
            max = 20
            setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (!fromUser) {
                            // Each value is wrapped with a name built from the number, so progress
                            // 7 becomes "lineSpacing7" with value 7.
                            epubAlignSettingFragmentViewModel.setLineSpacing(
                                EpubLineSpacing("lineSpacing$progress", progress),
                            )
                        }
                        binding.valueText.text = progress.toString()
                        binding.lineSpacingLayout.contentDescription = getString(
                            R.string.line_spacing_value_description,
                        ) + ", " + progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // Sends the final position when the user lets go. Both paths build the
                        // same name-and-value pair.
                        epubAlignSettingFragmentViewModel.setLineSpacing(
                            EpubLineSpacing("lineSpacing${seekBar?.progress}", seekBar?.progress ?: 0),
                        )
                    }
                },
            )
        }
    }

    /**
     * 들여쓰기 스위치 바인딩 코드
     */
    private fun bindSwitchIndent() {
        bind {
            with(it.indentSwitch) {
                // The first description reflects the switch's checked state from the layout,
                // before any indent value has been collected.
                contentDescription = if (isChecked) {
                    getString(R.string.indent_checked_description)
                } else {
                    getString(R.string.indent_unchecked_description)
                }

                setOnCheckedChangeListener { _, isChecked ->
                    contentDescription = if (isChecked) {
                        getString(R.string.indent_checked_description)
                    } else {
                        getString(R.string.indent_unchecked_description)
                    }

                    // Checked maps to an indent of 40 and unchecked to 0. This control sends no
                    // other values.
                    epubAlignSettingFragmentViewModel.setIndent(
                        when (isChecked) {
                            true -> 40
                            else -> 0
                        },
                    )
                }
            }
        }
    }

    /**
     * 글자 정렬(좌측)
     */
    private fun bindLeftAlign() {
        with(binding.leftAlignBtn) {
            setOnClickListener {
                // Only the view model is told here. The selection highlight changes when the align
                // flow emits the new value.
                epubAlignSettingFragmentViewModel.setAlign(EpubAlign.Left)
            }
        }
    }

    /**
     * 글자 정렬(양쪽)
     */
    private fun bindCenterAlign() {
        with(binding.rightAlignBtn) {
            setOnClickListener {
                // The button named rightAlignBtn selects Justify alignment.
                epubAlignSettingFragmentViewModel.setAlign(EpubAlign.Justify)
            }
        }
    }

    /**
     * 글자 정렬 초기화
     */
    private fun bindResetAlign() {
        with(binding) {
            // Clearing both before bindAlign keeps a previous choice from staying highlighted.
            leftAlignBtn.isSelected = false
            rightAlignBtn.isSelected = false
        }
    }

    /**
     * 글자 정렬 바인딩 코드
     */
    private fun bindAlign(align: EpubAlign) {
        // Left marks leftAlignBtn and Justify marks rightAlignBtn, the same mapping the click
        // listeners use.
        when (align) {
            is EpubAlign.Left -> {
                binding.leftAlignBtn.isSelected = true
            }
            is EpubAlign.Justify -> {
                binding.rightAlignBtn.isSelected = true
            }
        }
    }
}
