/*
 * Shows the e-book viewer's settings as a bottom sheet whose switches and buttons write into an
 * epubSettingManager, and saves the whole setting as JSON when the dialog closes. onViewCreated
 * seeds every switch from the manager's current values before attaching its listener. It then
 * starts two collectors tied to the view lifecycle: one restyles the page-turn buttons and
 * animates the hint view's height whenever the method changes, the other redraws a dimming overlay
 * whenever brightness changes. On tablets the sheet is 480dp wide and half the screen tall; on
 * phones it is full width and full height.
 */
package app.reader.settings

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kr.co.quasanex.youngkangapp.R
import app.databinding.SettingsBinding2 as SettingsBinding
import app.epub.viewer.EpubViewerFragment
import app.navigation.BaseDialogFragment
import app.epub.annotation.EpubViewerViewModel
import app.epub.annotation.ViewerSettingsViewModel
import app.util.AppUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * viewerFragment is used only to open subtitle settings and to reset the theme; onDismissCallback
 * runs after every dismissal, once the settings have been saved.
 */
class ViewerSettingsDialog(
    val viewerFragment: EpubViewerFragment?,
    val onDismissCallback: () -> Any?
) : BaseDialogFragment<SettingsBinding>(R.layout.fragment_epub_setting_viewer) {

    /**
     * Activity-scoped, so any fragment of the same activity that asks for EpubViewerViewModel gets
     * this same instance.
     */
    private val settingsViewModelLazy = activityViewModels<EpubViewerViewModel>()

    /**
     * Also kept on the activity, but built by NewInstanceFactory, which needs a public no-argument
     * constructor; requireActivity throws if the dialog is not attached.
     */
    private val viewerViewModelLazy = viewModels<ViewerSettingsViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    val settingsViewModel get() = settingsViewModelLazy.value
    val viewerViewModel get() = viewerViewModelLazy.value

    /**
     * Used when the system recreates the fragment; viewerFragment is then null, so every call
     * through it is skipped and dismiss notifies no one.
     */
    constructor(): this(
        viewerFragment = null, onDismissCallback = {}
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key's ACTION_UP is consumed, after dismissing; every other event returns
        // false and is handled normally.
        dialog.setOnKeyListener({ _: DialogInterface?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                return@setOnKeyListener true
            }
            false
        })
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 전체 설정 저장
        Pref.setting = settingsViewModel.epubSettingManager.setting.toJson()
        // Pref.setting is written before this runs, so the callback already sees the saved
        // settings.
        onDismissCallback()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and lightens the dim behind the sheet to 20%.
        dialog?.window?.setDimAmount(0.2f)
    }

    /**
     * 다이얼로그 크기 조절
     */
    override fun getHeightParam(): Int {
        // For example, heightPixels 2000 gives a 1000 px sheet on a tablet and a 2000 px sheet on
        // a phone.
        return if(Common.isTablet(requireContext())) {
            (DPIUtil.shared.heightPixels * 0.5).toInt()
        } else {
            DPIUtil.shared.heightPixels
        }
    }

    override fun getDialogWidth(): Int {
        // On tablets, 480dp is converted to pixels; on phones, MATCH_PARENT fills the width.
        return if(Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(480f).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(!Common.isTablet(requireContext())) {
            // Stretches the bottom sheet's container to the full screen height on phones, matching
            // getHeightParam; the null-checked calls skip this when the view is not found.
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = DPIUtil.shared.heightPixels
        }

        binding!!.button.setOnClickListener { dismiss() }
        binding!!.subtitleSettingBtn.setOnClickListener { viewerFragment?.openSubtitleSetting() }
        binding!!.textTwo.setOnClickListener { settingsViewModel.epubSettingManager.setBothSide(false) }
        binding!!.textViewPageTurningPage.setOnClickListener { settingsViewModel.epubSettingManager.setPageTurningMethod(ViewerPageTurningMethod.Page) }
        binding!!.textViewPageTurningScroll.setOnClickListener { settingsViewModel.epubSettingManager.setPageTurningMethod(ViewerPageTurningMethod.Scroll) }
        // the bottom-info row opens its choice (BottomInfoDialogFragment)
        binding!!.layoutBottomInfoType.setOnClickListener(ClickListenerAdapter(ViewerBindingAction(this, 0), 0))

        // 화면 잠금 설정 스위치
        binding?.let {
            // Each switch below gets its checked state before its listener, so seeding does not
            // call back into the manager.
            setupSwitch(
                unit = it.switchTouchBlock,
                defaultValue = settingsViewModel.epubSettingManager.touchBlock.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setTouchBlock(isChecked)
                }
            )
        }

        // 화면 항상 켜짐 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchAlwaysLightOn,
                defaultValue = settingsViewModel.epubSettingManager.keepScreenOn.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setKeepScreenOn(isChecked)
                }
            )
        }

        // 양면 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchBothSide,
                defaultValue = settingsViewModel.epubSettingManager.bothSide.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setBothSide(isChecked)
                }
            )
        }

        // 세로보기 양쪽 스위치
        binding?.let {
            setupSwitch(
                unit = it.doublePageOnPortraitModeSwitch,
                defaultValue = settingsViewModel.epubSettingManager.bothSidePortrait.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setBothSidePortrait(isChecked)
                }
            )
        }

        // 음량 버튼 페이지 넘김 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchVolumeToPageMove,
                defaultValue = settingsViewModel.epubSettingManager.volumeToPageMove.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setVolumeToPageMove(isChecked)
                }
            )
        }

        // 화면 밝기 조절 가능 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchUpDownGesture,
                defaultValue = settingsViewModel.epubSettingManager.controlBrightnessGesture.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setBrightnessGesture(isChecked)
                }
            )
        }

        // 페이지 애니메이션 효과 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchPageOverAnimation,
                defaultValue = settingsViewModel.epubSettingManager.pageOverAnimation.value,
                onCheckedChanged = { _, isChecked ->
                    settingsViewModel.epubSettingManager.setPageOverAnimation(isChecked)
                }
            )
        }

        // Sets the button selection once from the current method; updatePageTurnButtons does the
        // same for later changes.
        val setupPageTurnViews: (SettingsBinding) -> Unit = { b ->
            when (settingsViewModel.epubSettingManager.pageTuringMethod.value) {
                is ViewerPageTurningMethod.Page -> {
                    b.textViewPageTurningPage.isSelected = true
                    b.textViewPageTurningScroll.isSelected = false
                }
                is ViewerPageTurningMethod.Scroll -> {
                    b.textViewPageTurningScroll.isSelected = true
                    b.textViewPageTurningPage.isSelected = false
                }
            }
        }
        binding?.let { setupPageTurnViews(it) }

        // 캡쳐 모드 스위치
        binding?.let {
            setupSwitch(
                unit = it.switchCaptureMode,
                defaultValue = settingsViewModel.epubSettingManager.captureMode.value,
                onCheckedChanged = { _, isChecked ->
                    viewerViewModel.epubSettingManager.setCaptureMode(isChecked)
                }
            )
        }

        // 페이지 넘김 방식 변경 반영
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in viewLifecycleOwner's scope, so it stops when the view is destroyed; each
            // emitted method restyles both buttons and animates the hint.
            settingsViewModel.epubSettingManager.pageTuringMethod.collect { method ->
                updatePageTurnButtons(method)
                animatePageTurnHint(method)
            }
        }

        // 밝기 및 테마 카드 설정
        binding?.let {
            // Both views reset the theme to id 0; the call is skipped when viewerFragment is null.
            val onThemeClick = { _: View ->
                viewerFragment?.viewModel?.epubSettingManager?.setThemeId(0)
                Unit
            }
            it.selectTemplateSwitch.setOnClickListener(onThemeClick)
            it.pageAnimationRatioSwitch.setOnClickListener(onThemeClick)
        }

        // 화면 방향에 따라 하단 여백 조절
        val appBarConfig = when(AppUtil.isOfflineMode()) {
            // Offline mode picks a different header view whose bottom margin is adjusted.
            true -> binding!!.bookmarkPageAppbarHeight
            false -> binding!!.bookmarkAppbarHeight
        }
        // The cast throws a ClassCastException if that view's parent does not use LinearLayout
        // params.
        val lp = appBarConfig.layoutParams as LinearLayout.LayoutParams
        // Landscape gets 132dp of bottom margin and portrait 100dp, converted to pixels.
        lp.bottomMargin = (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DPIUtil.shared.dp2px(132f)
        } else {
            DPIUtil.shared.dp2px(100f)
        }).toInt()
        // The params are assigned back so the view lays out again with the new margin.
        appBarConfig.layoutParams = lp

        // BottomSheet 다이얼로그 설정
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Stops the user from dragging the sheet; the safe cast skips this when the dialog is
            // not a BottomSheetDialog.
            this.isDraggable = false
        }

        // 밝기 변경 반영
        viewLifecycleOwner.lifecycleScope.launch {
            // When device brightness is in use, the overlay is cleared.
            settingsViewModel.epubSettingManager.brightness.collect { brightness ->
                if (!brightness.isDeviceBright) {
                    // Without device brightness, the overlay alpha follows the app's brightness
                    // value.
                    setBrightnessOverlay(brightness.brightness)
                } else {
                    // The null-safe access makes this a no-op once the view is gone.
                    binding?.layoutOne?.alpha = 0f
                }
            }
        }

        // 기기 밝기를 쓰지 않으면 밝기 오버레이 적용
        val brightness: ViewerBrightness = settingsViewModel.epubSettingManager.brightness.value
        // Applies the current brightness straight away; with device brightness the overlay alpha
        // is left unchanged here.
        if (!brightness.isDeviceBright) {
            setBrightnessOverlay(brightness.brightness)
        }
    }

    private inline fun setupSwitch(
        unit: SwitchCompat,
        defaultValue: Boolean,
        onCheckedChanged: CompoundButton.OnCheckedChangeListener
    ) {
        // Setting isChecked before attaching the listener keeps the initial state from reaching
        // onCheckedChanged.
        unit.isChecked = defaultValue
        unit.setOnCheckedChangeListener(onCheckedChanged)
    }

    fun updatePageTurnButtons(pageTurnMethod: ViewerPageTurningMethod) {
        when (pageTurnMethod) {
            is ViewerPageTurningMethod.Page -> {
                binding!!.textViewPageTurningPage.isSelected = true
                binding!!.textViewPageTurningScroll.isSelected = false
            }
            is ViewerPageTurningMethod.Scroll -> {
                binding!!.textViewPageTurningScroll.isSelected = true
                binding!!.textViewPageTurningPage.isSelected = false
            }
        }
    }

    fun setBrightnessOverlay(colorValue: Int) {
        // Higher values dim less: 255 gives alpha 0, 128 gives 127/255 ≈ 0.498, and 0 gives 1.0,
        // clamped to 0.9 so the content never fully disappears; out-of-range inputs are clamped
        // the same way.
        binding!!.layoutOne.alpha = ((255 - colorValue) / 255f).coerceIn(0f, 0.9f)
    }

    fun animatePageTurnHint(pageTurnMethod: ViewerPageTurningMethod) {
        // Scales the line height by the user's font scale, so a fontScale of 1.3 makes this 1.3
        // times the 21dp pixel value.
        val totalHeight = DPIUtil.shared.dp2px(21f).toInt() * requireContext().resources.configuration.fontScale
        val bottomMargin = DPIUtil.shared.dp2px(15f).toInt()
        // Three lines, each of 21dp text plus 15dp of margin twice; for example, if 21dp is 42 px,
        // 15dp is 30 px and fontScale is 1.0, the height is (60 + 42) × 3 = 306 px.
        val hintHeight = ((bottomMargin * 2) + totalHeight).toInt() * 3

        // Page expands the hint from 0 to its full height, and Scroll collapses it back to 0.
        val valueAnimator = when(pageTurnMethod) {
            is ViewerPageTurningMethod.Page -> ValueAnimator.ofInt(0, hintHeight)
            is ViewerPageTurningMethod.Scroll -> ValueAnimator.ofInt(hintHeight, 0)
        } as ValueAnimator
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Null-safe access, so frames arriving after the view is destroyed change nothing.
            binding?.pageTurnHintView?.updateLayoutParams {
                height = value
            }
        }
        // Each change of method animates the height over 500 ms.
        valueAnimator.duration = 500
        valueAnimator.start()
    }

}
