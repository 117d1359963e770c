/*
 * Runs the PDF viewer's look-settings dialog, with four background colour circles, a brightness
 * slider and a switch that ties brightness to the device setting. Taps and slider moves go to the
 * view model's setters. Its settingManager flows (colorSet, brightness) are collected while the
 * view is started and repaint the circles, switch and slider, so the UI follows the stored state
 * rather than the tap itself. onViewCreated wires listeners before it starts collecting. onResume
 * then re-checks the write-settings permission, so a visit to the system settings page is picked
 * up on return.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.EpubSettingsBinding4 as PdfLookSettingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.OnKeyDownListener
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubFontAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Beige
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Black
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.Chalk
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.White
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfLookSettingFragmentViewModel
import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.R
/**
 * Pdf 보기설정 다이얼로그
 */
class PdfLookSettingDialogFragment(
  private val onKeyDownListener: OnKeyDownListener? = null
  , private val onDismiss: () -> Unit = {}
) : WelaaaExpandTabletDialogFragment<PdfLookSettingBinding>(R.layout.fragment_pdf_setting_look)
  , EpubFontAdapter.OnEpubFontAdapterListener {

    // The view model takes constructor arguments, so a custom factory supplies the
    // EpubCheckManager and PdfSettingManager objects. The unchecked cast holds because only this
    // view model class is requested through it.
    private val pdfLookSettingFragmentViewModel: PdfLookSettingFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PdfLookSettingFragmentViewModel(
                    EpubCheckManager
                    ,PdfSettingManager
                ) as T
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true consumes the key. When no listener is given, volume-up and back
            // events fall through as unhandled.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
                    // Only the release of a volume key is forwarded, so one press turns at most
                    // one page.
                    onKeyDownListener?.onKeyDown(keyCode, event) ?: false
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                   // Back is forwarded for every action, down and up alike, so the listener
                   // decides whether the dialog closes.
                   onKeyDownListener?.onKeyDown(keyCode, event) ?: false
                } else
                    // A volume key-down is kept from the system only while volume keys turn pages.
                    (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) && onKeyDownListener != null && PdfSettingManager.volumeToPageMove.value
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner first lets binding expressions follow the view lifecycle,
        // not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        setBehavior {
            isDraggable = false
        }

        // The circles start unchecked here. The first colorSet emission collected below then
        // checks one of them.
        bindInitializeButtonBackgroundColor()
        bindViewerController()
        bindBrightnessController()
        bindSystemBrightSwitch()
        bindClose()
        setCircleViewClickListener()

        // Collection starts last, so the first emissions hit listeners and circle states that are
        // already set up.
        observeViewLifecycle()
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.setDimAmount(0.2f)

        // Runs on every resume, so returning from the write-settings page (opened by
        // showSystemDialog) updates the switch and history flag.
        updateDeviceFlag()
    }

    /**
     * 뷰를 관찰하며 데이터 상태가 변하면 콜백됨
     */
    private fun observeViewLifecycle() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted when it starts again, so
            // a hidden dialog does no UI work.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    pdfLookSettingFragmentViewModel.settingManager.colorSet.collectLatest {
                        bindBackgroundColor(it)
                    }
                }
                // Each flow gets its own child coroutine so the two collect concurrently. With
                // collectLatest, a newer value cancels an unfinished render of the old one.
                launch {
                    pdfLookSettingFragmentViewModel.settingManager.brightness.collectLatest {
                        // The switch is set before the slider. If this changes isChecked, the
                        // switch listener fires and can itself call setBrightness.
                        bindSystemBrightnessSwitch(it.isDeviceBright)
                        bindBrightness(it.isDeviceBright, it.getFlagBrightness())
                    }
                }
            }
        }
    }

    private fun setCircleViewClickListener() {
        with(getProperties(pdfLookSettingFragmentViewModel.contentItem)) {
            // Each circle only updates the view model. The checked mark comes back through the
            // colorSet flow into bindBackgroundColor.
            binding.white.setOnViewerCircleViewListener {
                pdfLookSettingFragmentViewModel.setColorSet(ViewerColorSet.White)
            }
            binding.beige.setOnViewerCircleViewListener {
                pdfLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Beige)
            }
        binding.black.setOnViewerCircleViewListener {
            pdfLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Black)
        }
            binding.chalk.setOnViewerCircleViewListener {
                pdfLookSettingFragmentViewModel.setColorSet(ViewerColorSet.Chalk)
            }
        }
    }

    /**
     * 닫기
     */
    private fun bindClose() {
        binding.systemMenuClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 시스템 밝기 버튼
     */
    private fun bindSystemBrightSwitch() {
        binding.brightnessDeviceSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.brightnessDeviceSwitch.contentDescription = if (isChecked) {
                getString(R.string.systemBrightnessOn)
            } else {
                getString(R.string.systemBrightnessOff)
            }
            if (isChecked) {
                //설정 변경 권한이 설정되었는지 확인합니다.
                if (!Settings.System.canWrite(requireContext())) {
                    val isDarkMode = context?.isDarkMode() ?: false

                    //설정 권한을 true 변경하기 위해 추가적인 권한이 필요합니다.
                    TotalDialogUtil(requireActivity()).twoButtonTitleTextDialog(
                        if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                        title = getString(R.string.writeSettingsDialogTitle),
                        message = getString(R.string.writeSettingsDialogMessage),
                        okTitle = getString(R.string.writeSettingsDialogFirstButton),
                        cancelTitle = getString(R.string.writeSettingsDialogSecondButton),
                        listener = object : TotalDialogUtil.DialogClickListener {
                            override fun okClick() {
                                // After the settings page is opened, the switch stays checked.
                                // updateDeviceFlag resolves it in onResume according to whether
                                // access was granted.
                                showSystemDialog()
                            }

                            override fun cancelClick() {
                                // Unchecking re-enters this listener with false, which takes the
                                // normal path and restores the stored app brightness.
                                binding.brightnessDeviceSwitch.isChecked = false
                            }
                        },
                    ).show(true)
                    return@setOnCheckedChangeListener
                }
            }
            pdfLookSettingFragmentViewModel.setDeviceBrightFlag(isChecked)
            // Turning on applies systemBrightness and turning off applies the stored app
            // brightness. For example, with systemBrightness 200 and brightness 80, switching off
            // calls setBrightness(80).
            val restoredBrightness = if (isChecked) pdfLookSettingFragmentViewModel.settingManager.brightness.value.systemBrightness else pdfLookSettingFragmentViewModel.settingManager.brightness.value.brightness
            pdfLookSettingFragmentViewModel.setBrightness(restoredBrightness)
        }
    }

    /**
     * 배경 색상 버튼 초기화
     */
    private fun bindInitializeButtonBackgroundColor() {
        binding.white.state = ViewerCircleUiState(
            isChecked = false,
            drawableRes = R.drawable.viewerCircleWhite
        )
        binding.black.state = ViewerCircleUiState(
            isChecked = false,
            drawableRes = R.drawable.viewerCircleBlack
        )
        binding.beige.state = ViewerCircleUiState(
            isChecked = false,
            drawableRes = R.drawable.viewerCircleBeige
        )
        binding.chalk.state = ViewerCircleUiState(
            isChecked = false,
            drawableRes = R.drawable.viewerCircleChalk
        )
    }

    /**
     * 슬라이드 view controller
     */
    private fun bindViewerController() {
        binding.brightnessController.state = EpubValueControllerUiState(
            seekBarBackground = R.drawable.brightnessControllerBackground,
            minusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.brightnessLeftIcon
            ),
            plusUiState = ViewerCircleUiState(
                drawableRes = R.drawable.brightnessRightIcon
            )
        )
    }

    /**
     * 밝기 controller
     */
    private fun bindBrightnessController() {
        with(binding.brightnessController) {
            // Sets the controller's icons and track background again before the range and listener
            // are attached.
            this.state = EpubValueControllerUiState(
                seekBarBackground = R.drawable.brightnessControllerBackground,
                minusUiState = ViewerCircleUiState(
                    drawableRes = R.drawable.brightnessLeftIcon
                ),
                plusUiState = ViewerCircleUiState(
                    drawableRes = R.drawable.brightnessRightIcon
                )
            )
            this.contentDescription = this@PdfLookSettingDialogFragment.getString(R.string.brightnessControllerLabel).plus(",").plus(this@PdfLookSettingDialogFragment.getString(R.string.brightnessControllerHint)).plus(" ")
            // The range 1..255 matches the screen_brightness scale. The minimum of 1 keeps the
            // window brightness above zero.
            this.min = 1
            this.max = 255
            this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                // fromUser is ignored, so setProgress from bindBrightness also lands here and
                // writes the value back through setBrightness.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if(binding.brightnessDeviceSwitch.isChecked && Settings.System.canWrite(requireContext())) {
                        // Writing to Settings.System needs the write-settings permission, so this
                        // branch runs only while the switch is checked and canWrite is true.
                        Settings.System.putInt(requireContext().contentResolver, "screen_brightness", progress)
                        // The window comes from the activity that ActivityManager.shared reports.
                        // If it is null, the safe calls skip the window update, but the setting
                        // write and view model update still happen.
                        val window = ActivityManager.shared.currentActivity?.window
                        val layout = window?.attributes
                        // Window brightness is a 0..1 fraction, so progress 128 becomes 128 / 255f
                        // ≈ 0.502 and 255 becomes 1.0.
                        layout?.screenBrightness = progress / 255f
                        window?.attributes = layout

                        pdfLookSettingFragmentViewModel.setBrightness(progress)
                    } else {
                        // Without the switch or the permission, only the app's own stored
                        // brightness changes.
                        pdfLookSettingFragmentViewModel.setBrightness(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
        }
    }

    /**
     * 시스템 설정 다이얼로그 보기
     */
    private fun showSystemDialog() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package URI opens this app's entry on the modify-system-settings page instead of the
        // full app list.
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * 배경 색상 버튼 변경
     */
    private fun changeBackgroundButtonColor(colorSet: ViewerColorSetUiState) {
        // Clearing all four first keeps exactly one circle checked. The when covers the four UI
        // state objects.
        resetBackgroundColor()
        when (colorSet) {
            White -> binding.white.changeViewerCircleUiState { it.copy(isChecked = true) }
            Black -> binding.black.changeViewerCircleUiState { it.copy(isChecked = true) }
            Chalk -> binding.chalk.changeViewerCircleUiState { it.copy(isChecked = true) }
            Beige -> binding.beige.changeViewerCircleUiState { it.copy(isChecked = true) }
        }
    }

    // The constructor's onDismiss lambda, not this method, is invoked after the framework finishes
    // dismissing.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismiss.invoke()
    }
    /**
     * 디바이스 설정 플래그 변경
     */
    private fun updateDeviceFlag() {
        // Permission loss always clears the history flag. A grant is recorded only when no earlier
        // grant is stored, and only then is the switch moved. For example, history false with
        // canWrite true records true and checks the switch. History true with canWrite true
        // changes nothing.
        val canWrite = Settings.System.canWrite(requireContext())
        if(!pdfLookSettingFragmentViewModel.settingManager.canWriteHistory) {
            if(canWrite) {
                pdfLookSettingFragmentViewModel.setCanWriteHistory(canWrite)
            }
            // Moving the switch here can fire its listener, which updates the device-bright flag
            // and brightness.
            binding.brightnessDeviceSwitch.isChecked = canWrite
        } else {
            if(!canWrite) {
                pdfLookSettingFragmentViewModel.setCanWriteHistory(canWrite)
            }
        }
    }

    /**
     * 배경 색깔 버튼 중에 선택되었던거 해제
     */
    private fun resetBackgroundColor() {
        // copy keeps each circle's drawable and changes only the checked mark.
        binding.white.state = binding.white.state.copy(isChecked = false)
        binding.chalk.state = binding.chalk.state.copy(isChecked = false)
        binding.beige.state = binding.beige.state.copy(isChecked = false)
        binding.black.state = binding.black.state.copy(isChecked = false)
    }

    /**
     * 배경 색상 버튼 변경
     */
    private fun bindBackgroundColor(colorSet: ViewerColorSet) {
        // The domain colour set is mapped to its UI state object before the circles are updated.
        changeBackgroundButtonColor(ViewerColorSetUiState.convertColorSetToColorUiState(colorSet))
    }

    /**
     * 디바이스 밝기 설정 조정
     */
    private fun bindSystemBrightnessSwitch(isDeviceBright: Boolean) {
        binding.brightnessDeviceSwitch.isChecked = isDeviceBright
    }

    /**
     * 밝기 조절 슬라이드
     */
    private fun bindBrightness(isDeviceBright: Boolean, brightness: Int) {
        // In device mode, the slider shows the live system screen_brightness instead of the stored
        // value. Settings.System.getInt throws SettingNotFoundException if that key is missing.
        val _brightness = if(isDeviceBright) Settings.System.getInt(requireContext().contentResolver, "screen_brightness") else brightness
        binding.brightnessController.setProgress(_brightness)
    }

    override fun onClick(state: EpubFontBoxUiState) {
        TODO("Not implementation")
    }

    override fun height(): Int {
        // The height is half the screen height in pixels, so a 2400 px tall screen gives 1200.
        return (DPIUtil.shared.heightPixels * 0.5).toInt()
    }

    override fun width(): Int {
        // Tablets get a fixed 480 dp width, converted to pixels. Other devices fill the parent's
        // width.
        if (Common.isTablet(requireContext())) {
            return (DPIUtil.shared.dp2px(480f)).toInt()
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
