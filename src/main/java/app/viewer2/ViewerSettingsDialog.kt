/*
 * Bottom-sheet settings dialog whose controls read and write flags on a view model scoped to the
 * hosting activity, so the flag values outlive the dialog. onViewCreated first sets each toggle
 * from its flow's current value and then attaches a listener that writes changes back. Two
 * lifecycle-bound collectors react to the page-turn method and to the first-visible-page flags by
 * animating section heights. Row height comes from a 21dp font scaled by the system font scale
 * plus two 15dp paddings. Dismissing saves the settings state and then invokes the dismissed
 * callback.
 */
package app.viewer2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.SettingsBinding5 as SettingsBaseBinding2
import app.dispatch.ViewModelFactory
import app.navigation.BaseDialogFragment
import app.viewer.PdfViewerFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import epub.viewer.ViewerSettingsViewModel
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.detail.dialog.ContentTutorialBottomDialog as TutorialDialog

/** 뷰어 환경설정 다이얼로그 */
class ViewerSettingsDialog(val pdfViewerFragment: PdfViewerFragment?, private val dismissed: () -> Any?) :
    BaseDialogFragment<SettingsBaseBinding2>(R.layout.fragment_pdf_setting_viewer) {

    /**
     * No-argument constructor for framework re-creation; pdfViewerFragment is null and the
     * dismiss callback does nothing, so a restored dialog never notifies its caller.
     */
    constructor() : this(null, dismissed = {
        Unit
    })

    // region ViewModel

    val viewModel: ViewerSettingsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelFactory(3) },
    )

    // region View

    override fun getHeightParam(): Int = if (Common.isTablet(requireContext())) (DPIUtil.shared.heightPixels * 0.5).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Tablets get a 480dp-wide sheet at half the screen height; phones fill both dimensions.
     */
    override fun getDialogWidth(): Int = if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(480f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT

    // 페이지 넘김 방식 선택 상태 갱신
    fun updatePageTurningSelection(method: ViewerPageTurningMethod) {
        // Exactly one of the two options is selected: subtitleView stands for Page and valueView
        // for Scroll.
        when (method) {
            is ViewerPageTurningMethod.Page -> {
                binding!!.subtitleView.isSelected = true
                binding!!.valueView.isSelected = false
            }

            is ViewerPageTurningMethod.Scroll -> {
                binding!!.valueView.isSelected = true
                binding!!.subtitleView.isSelected = false
            }
        }
    }

    // Helpers

    /** 페이지 넘김 애니메이션 표시 */
    fun animatePageTurning(method: ViewerPageTurningMethod) {
        // If dp2px(21f) is 42 and dp2px(15f) is 30 at font scale 1.0, baseGap is 42 + 60 = 102 px,
        // the height of one settings row.
        val fontSize = DPIUtil.shared.dp2px(21f).toInt() * requireContext().resources.configuration.fontScale
        val baseGap = (DPIUtil.shared.dp2px(15f).toInt() * 2) + fontSize

        val isFirstVisiblePageShown = binding!!.constraintLayoutFirstVisiblePage.isVisible
        // The page-attribute block holds six rows while the first-visible-page section shows and
        // four otherwise, so at 102 px a row startHeight is 612 or 408.
        val baseInt = when (isFirstVisiblePageShown) {
            true -> 6
            false -> 4
        }
        val startHeight = baseInt * baseGap.toInt()

        val startValue: Int
        val endValue: Int
        // Page expands linearLayoutPageAttr from 0 to its full height, and Scroll collapses it
        // back to 0.
        when (method) {
            is ViewerPageTurningMethod.Page -> {
                startValue = 0
                endValue = startHeight
            }

            is ViewerPageTurningMethod.Scroll -> {
                startValue = startHeight
                endValue = 0
            }
        }

        val heightAnimator = ValueAnimator.ofInt(startValue, endValue).apply {
            addUpdateListener {
                // ofInt yields Int values; any other value falls back to 0 height.
                val value = (it.animatedValue as? Int) ?: 0
                binding!!.linearLayoutPageAttr.updateLayoutParams<ViewGroup.LayoutParams> { height = value }
            }

            duration = 200
        }
        heightAnimator.start()
    }

    /** 페이지 넘김 설정용 첫 번째 섹션 표시 */
    fun animateFirstVisiblePage() {
        // The section is wanted when either boolFlow3 or boolFlow4 is true.
        val firstVisiblePage = viewModel.settingsState.boolFlow3.value || viewModel.settingsState.boolFlow4.value
        val firstVisibleView = binding!!.constraintLayoutFirstVisiblePage
        // Both flows call this method, so returning when the visibility already matches means only
        // a real change of target starts the animations.
        if (firstVisibleView.isVisible == firstVisiblePage) return

        val fontSize = DPIUtil.shared.dp2px(21f).toInt() * requireContext().resources.configuration.fontScale
        val baseGap = (DPIUtil.shared.dp2px(15f).toInt() * 2) + fontSize

        val gap = baseGap.toInt()
        // With a 102 px gap, the offset is 408 px (four rows) and the section is 204 px (two
        // rows).
        val firstPageYOffset = gap * 4
        val pageHeight = gap * 2

        val startValue: Int
        val endValue: Int
        // Showing moves backView's negative top margin from -408 to -612, pulling it up two rows
        // further; hiding runs the reverse.
        when (firstVisiblePage) {
            true -> {
                startValue = firstPageYOffset
                endValue = firstPageYOffset + pageHeight
            }

            false -> {
                startValue = firstPageYOffset + pageHeight
                endValue = firstPageYOffset
            }
        }

        ValueAnimator.ofInt(startValue, endValue).apply {
            addUpdateListener {
                val value = (it.animatedValue as? Int) ?: 0
                binding!!.backView.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = -value }
            }

            duration = 200
        }.start()

        // This second animator runs for the same 200 ms in parallel, growing or shrinking
        // backView's height across the two-row section.
        val sectionStart: Int
        val sectionEnd: Int
        when (firstVisiblePage) {
            true -> {
                sectionStart = 0
                sectionEnd = pageHeight
            }

            false -> {
                sectionStart = pageHeight
                sectionEnd = 0
            }
        }

        ValueAnimator.ofInt(sectionStart, sectionEnd).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Once the animation ends, the fixed animated height is replaced by
                    // MATCH_PARENT.
                    binding!!.backView.updateLayoutParams<ViewGroup.LayoutParams> { height = ViewGroup.LayoutParams.MATCH_PARENT }
                }
            })

            // 섹션 표시 여부는 애니메이션 시작/종료 시점에 반영
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The section becomes visible at the start when showing, and is hidden only at
                    // the end when hiding, so it stays on screen throughout the motion.
                    if (firstVisiblePage) binding!!.constraintLayoutFirstVisiblePage.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!firstVisiblePage) binding!!.constraintLayoutFirstVisiblePage.isVisible = false
                }
            })

            addUpdateListener {
                val value = (it.animatedValue as? Int) ?: 0
                // Adding one row keeps backView at least baseGap tall; for example, showing runs
                // from 102 to 306 px.
                binding!!.backView.updateLayoutParams<ViewGroup.LayoutParams> { height = value + baseGap.toInt() }
            }

            duration = 200
        }.start()
    }

    // End Helpers
    // region Base Override

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The back key is handled on key up by calling dismiss() and returning true, which
        // consumes that event; key down and other keys return false and pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The settings are saved before dismissed() runs, so the caller is notified only after
        // saveSetting returns.
        viewModel.settingsState.saveSetting()
        dismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        run {
            val captureModeLayout = binding!!.constraintLayoutCaptureMode
            // The cast assumes the parent is a LinearLayout and throws otherwise; reassigning
            // layoutParams below makes the new margin take effect.
            val params = captureModeLayout.layoutParams as LinearLayout.LayoutParams

            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The landscape margin is 177dp and the portrait margin is 90dp.
            params.bottomMargin = if (isLandscape) DPIUtil.shared.dp2px(177f).toInt() else DPIUtil.shared.dp2px(90f).toInt()

            captureModeLayout.layoutParams = params
        }

        run {
            // 태블릿이 아닐 때 바텀시트 높이를 화면 높이로 고정
            if (!Common.isTablet(requireContext())) {
                // On phones the bottom-sheet container is forced to the full screen height; the
                // null-safe chain skips this if the dialog or the view is absent.
                dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
                    DPIUtil.shared.heightPixels
            }
        }

        // Each toggle is checked from the current flow value before its listener is attached, so
        // that first assignment never writes back into the flow.
        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow2.value
            views.toggle1.isChecked = item

            views.toggle1.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow2.value = isChecked }
        }

        // 페이지 넘김
        val properties = getProperties(viewModel.getContentData())
        binding!!.subtitleView.setOnClickListener { viewModel.setPageTurningMethod(ViewerPageTurningMethod.Page, properties) }
        binding!!.valueView.setOnClickListener { viewModel.setPageTurningMethod(ViewerPageTurningMethod.Scroll, properties) }

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow3.value
            views.toggle2.isChecked = item

            views.toggle2.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow3.value = isChecked }
        }

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow4.value
            views.toggle3.isChecked = item

            views.toggle3.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow4.value = isChecked }
        }

        // Page Settings Tutorial
        binding!!.iconView.setOnClickListener { showAnyDialog<TutorialDialog>(bundleOf("key" to "tutorialPageSettings")) }
        // Tapping the header flips the same flag as toggle8, and toggle8 is updated to follow
        // this change.
        binding!!.headerLayout.setOnClickListener {
            viewModel.settingsState.boolFlow5.value = !viewModel.settingsState.boolFlow5.value
            // Setting isChecked fires toggle8's listener, which writes the same value back into
            // boolFlow5, so the flag ends unchanged from the flip.
            binding!!.toggle8.isChecked = viewModel.settingsState.boolFlow5.value
        }

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow5.value
            views.toggle8.isChecked = item

            views.toggle8.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow5.value = isChecked }
        }

        // Mode
        val updatePageMode: (SettingsBaseBinding2) -> Unit = { views ->
            val index = viewModel.settingsState.intKey1.state.value
            views.radioLayout1.isSelected = index == 0
            views.radioLayout2.isSelected = index == 1
            views.radioLayout3.isSelected = index == 2

            views.spreadView.getTabAt(index)?.select()
        }

        // Applied once here, it selects one radio layout and the matching tab for intKey1 values 0
        // to 2; any other index selects no radio, and a null tab is skipped.
        binding?.let(updatePageMode)

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow6.value
            views.toggle4.isChecked = item

            views.toggle4.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow6.value = isChecked }
        }

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlow8.value
            views.toggle5.isChecked = item

            views.toggle5.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlow8.value = isChecked }
        }

        binding?.let { views ->
            val item = viewModel.settingsState.boolFlowTrue.value
            views.toggle7.isChecked = item

            views.toggle7.setOnCheckedChangeListener { _, isChecked -> viewModel.settingsState.boolFlowTrue.value = isChecked }
        }

        // 페이지 넘김 방식 변경 반영
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so each
            // restart reapplies the selection and animation for the current method.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.settingsState.pageTurnFlow.collect { method ->
                    updatePageTurningSelection(method)
                    animatePageTurning(method)
                }
            }
        }

        binding?.let { views ->
            val onCloseClick: (View) -> Unit = { dismiss() }
            views.buttonClose.setOnClickListener(onCloseClick)
            // The close button and the close area share one handler, so both go through onDismiss
            // and save the settings.
            views.closeArea.setOnClickListener(onCloseClick)
        }

        (dialog as? BottomSheetDialog)?.let {
            // Dragging is disabled, so the sheet cannot be swiped away and closing goes through
            // the handlers above.
            it.behavior.isDraggable = false
        }

        // 첫 번째 페이지 섹션 표시 여부 반영
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends, and a single
                // coroutine would never reach the second flow.
                launch { viewModel.settingsState.boolFlow3.collect { animateFirstVisiblePage() } }
                launch { viewModel.settingsState.boolFlow4.collect { animateFirstVisiblePage() } }
            }
        }
    }

    // endregion Base Override
}
