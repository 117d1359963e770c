/*
 * Runs a sleep-timer settings dialog with hour and minute wheel pickers, a "stop at end of
 * playback" switch, and buttons to start, stop or close the timer, reading and resetting the
 * shared SleepTimer and PlaybackController state. On tablets or in landscape it shows as a
 * fixed-width card, and otherwise as a bottom sheet. onViewCreated seeds hour, minute and untilEnd
 * from a running timer or the saved duration, then updatePickers, updateDescriptions and
 * updateControls push that state to the views. The updatingPickers and updatingSwitch flags mark
 * changes made by code, so the view listeners do not treat them as user edits. On Android S and
 * later the host player view is blurred while the dialog is shown, except for klass content.
 */
package app.player.mini

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.WheelPickerSettingBaseBinding as DialogSleepTimerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView
import app.navigation.BaseDialogFragment
import app.navigation.BlurEffects
import playback.PlaybackController
import kr.co.quasanex.youngkangapp.player.playback.SleepTimer
import java.util.Locale

class SleepTimerDialog : BaseDialogFragment<DialogSleepTimerBinding>(R.layout.layout_sleep_timer) {

    /**
     * Set in onAttach, preferring the parent fragment over the host context, and null when neither
     * implements SleepTimerListener.
     */
    var listener: SleepTimerListener? = null
    /**
     * The working duration shown by the pickers; hour is kept within 0..23 and minute within
     * 0..59, and updatePickers clamps both again before scrolling.
     */
    var hour = 0
    var minute = 0
    /**
     * When true, the pickers are disabled and dimmed, and the start button stays enabled even with
     * a zero duration.
     */
    var untilEnd = false
    /**
     * True only inside updatePickers, so the picker listener ignores scrolls made by code.
     */
    var updatingPickers = false
    /**
     * True only inside setSwitchChecked, so the switch listener ignores changes made by code.
     */
    var updatingSwitch = false

    /**
     * Evaluated on each call, so the theme follows the current orientation and device type.
     */
    override fun getTheme(): Int {
        return when (isWideLayout()) {
            true -> R.style.TransparentDialog
            else -> R.style.TransparentBottomSheetDialog
        }
    }

    /**
     * Used by onResume to size the card to 360dp in pixels; the sheet fills the width.
     */
    override fun getDialogWidth(): Int {
        return when (isWideLayout()) {
            true -> DPIUtil.shared.dp2px(360f).toInt()
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = when {
            parentFragment is SleepTimerListener -> parentFragment
                     as SleepTimerListener
            context is SleepTimerListener -> context
            else -> null
        }
    }

    // 창 닫힌 후 __________________________________________________
    override fun onDismiss(dialog : DialogInterface) {
        super.onDismiss(dialog)

        listener ?.let {
            val activity = it as PlayerActivity

            // The blur is only applied on S and later in onStart, so it is cleared under the same
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.findViewById<View>(R.id.player_view) ?.apply { 
                    BlurEffects.clearRenderEffect(this)
                }
            }
        }
    }

    /**
     * Recorded in onCreate and compared in onConfigurationChanged to detect a rotation.
     */
    var orientation = Configuration.ORIENTATION_UNDEFINED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orientation = resources.configuration.orientation
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Undefined means no orientation recorded yet, so the first configuration change never
        // dismisses.
        val orientaionChanged = orientation != Configuration.ORIENTATION_UNDEFINED && orientation != newConfig.orientation

        orientation = newConfig.orientation

        super.onConfigurationChanged(newConfig)

        // The theme and dialog type are chosen at creation from the orientation, so a rotation
        // closes the dialog instead of re-laying it out.
        if (orientaionChanged) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Wide layouts use a plain Dialog. Otherwise the base class supplies the dialog, and
     * onViewCreated disables dragging only if it is a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (isWideLayout()) {
            return Dialog(requireContext(), theme)
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        if (isWideLayout()) {
            // The card floats without a dimmed backdrop.
            dialog ?.window ?.setDimAmount(0f)
        }

        // 창 여는 시점 __________________________________________________
        listener ?.let { 
            val activity = it as PlayerActivity

            // S 이상 버전에서 blur 를 적용
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Blur is skipped for klass content, which matches the opaque panel set in
                // onViewCreated.
                when (PlaybackController.instance.getContentType() == Common.ContentType.klass) {
                    true -> { // 클래스 콘텐츠면 배경이 블러처리 되지 않도록
                    }
                    
                    else -> {
                        activity.findViewById<View>(R.id.player_view) ?.apply { 
                            setRenderEffect(BlurEffects.createBlurEffect())
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (isWideLayout()) {
            // The window size and transparent background are reapplied each time the dialog
            // resumes.
            dialog ?.window ?.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog ?.window ?.decorView ?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 바텀시트 동작 설정
        (dialog as? BottomSheetDialog) ?. apply {
            // The wheel pickers scroll inside the sheet, so the sheet itself is not dragged.
            behavior.isDraggable = false
        }

        if (isWideLayout()) {
            // 카드형 다이얼로그 모드 (태블릿 또는 가로모드)
            binding.centerPanel.setBackgroundResource(R.drawable.bg_wheelpicker_card)
        }

        // 배경 투명도
        when (PlaybackController.instance.getContentType() == Common.ContentType.klass) {
            true -> { // 클래스 콘텐츠일 때에는 배경 투명도 적용하지 않도록
                binding.centerPanel.alpha = 1.0f
            }

            else -> {
                // Translucency needs a version strictly above S, while blur starts at S. On S
                // itself the view is blurred but the panel stays opaque.
                if (Build.VERSION_CODES.S < Build.VERSION.SDK_INT) { // S 초과 버전에서만 투명도
                    binding.centerPanel.alpha = 0.8f
                } else {
                    binding.centerPanel.alpha = 1.0f
                }
            }
        }

        // 시 / 분 세팅
        binding.hourPicker.setupWheelPicker(23)
        // The maximums set the picker ranges to 0..23 hours and 0..59 minutes.
        binding.minutePicker.setupWheelPicker(59)
        
        // 시 / 분 변경 시 모드 해제 및 UI 반영
        val pickerListener = VerticalWheelPickerView.OnValueChangedListener {
            // A user scroll reads both pickers and turns off the until-end mode.
            if (!updatingPickers) {
                hour = binding.hourPicker.value
                minute = binding.minutePicker.value
                untilEnd = false
                updateDescriptions()
                updateControls()
            }
        }
        binding.hourPicker.setOnValueChangedListener(pickerListener)
        binding.minutePicker.setOnValueChangedListener(pickerListener)

        // 설정 / 재생 종료 클릭 __________________________________________________
        // 타이머 종료 버튼
        binding.endLabel.setOnClickListener(SleepTimerClickListener(this, 0))
        // 타이머 설정 버튼
        binding.startLabel.setOnClickListener(SleepTimerClickListener(this, 1))
        // 재생 종료 시 스위치
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            // Changes made by setSwitchChecked are ignored; a user toggle sets the until-end mode.
            if (!updatingSwitch) {
                untilEnd = isChecked
                updateDescriptions()
                updateControls()
            }
        }
        // The integer tells SleepTimerClickListener which button fired: 0 for end, 1 for start and
        // 2 for close, as the labels above say.
        binding.closeButton.setOnClickListener(SleepTimerClickListener(this, 2))

        // 시작 화면 세팅 _________________________________________________
        when (SleepTimer.remainingMillis > 0L) { // '타이머 설정' / '타이머 변경'일 때
            true -> { // 남은 시간 있으면
                // Fractional minutes are dropped. For example, 5,430,000 ms gives 90 minutes,
                // which is hour 1 and minute 30. 1,500 minutes gives hour 25, clamped to 23, with
                // minute 0.
                val remainingMinutes = (SleepTimer.remainingMillis / (60 * 1000L))

                // 시간 표시
                hour = (remainingMinutes / 60).toInt()

                if (hour > 23) { // 23 시간을 넘지 않도록
                    hour = 23
                }

                // 분 표시
                minute = (remainingMinutes % 60).toInt()

                // 재생 종료 UI 끄기
                untilEnd = false
            }

            else -> {
                // With no time left, a set isSleepTimerOn flag means the timer is waiting for
                // playback to end.
                val autoPlayPending = PlaybackController.instance.isSleepTimerOn

                // Both branches load the saved duration. Only untilEnd differs: it is true when
                // the end-of-playback wait is pending or remainingMillis is negative.
                if (SleepTimer.remainingMillis >= 0L && !autoPlayPending) {
                    loadSavedTime()

                    // 재생 종료 UI 끄기
                    untilEnd = false
                } else {
                    loadSavedTime()

                    // 재생 종료 UI 켜기
                    untilEnd = true
                }
            }
        }

        // Pickers are scrolled before updateControls, which reads the picker values to decide
        // whether start is allowed.
        updatePickers()
        updateDescriptions()
        updateControls()
    }

    // 재생 종료 시 ___________________________________________________
    fun stopTimer() {
        // 남은 시간 있거나 다음 페이지 자동시작 true 면
        val stoped = SleepTimer.remainingMillis > 0L ||
                       PlaybackController.instance.isSleepTimerOn 

        // 창닫기
        dismiss()

        // 이전에 재생중이었거나 대기 중 이었을때만 멈춘 토스트 띄우기
        if (stoped) {
            // stoped was computed before the reset below, so the message appears only if a timer
            // or end wait was actually active.
            WelaaaSnackBar.make(R.string.msg_sleep_stop_success)
                .show(Common.Mode.LightMode)
        }

        // 타이머 완전 초기화 _____________________________________
        // 다음 컨텐츠로 자동 재생 대기 해제
        PlaybackController.instance.isSleepTimerOn = false

        // 시간 리셋
        SleepTimer.timer ?.cancel()
        // The timer is cancelled and both references are cleared, so later checks of
        // remainingMillis and tickCallback see no timer.
        SleepTimer.timer = null
        // The tick callback is told about the cancellation before it is dropped.
        SleepTimer.tickCallback ?.onCancel()
        SleepTimer.tickCallback = null
        SleepTimer.remainingMillis = 0L

        // 재생종료 스위치 끄기 __________________________
        setSwitchChecked(false)
        // setSwitchChecked suppresses the switch listener, so untilEnd has to be cleared here
        // directly.
        untilEnd = false

        // The pickers return to the last saved duration rather than the stopped timer's remaining
        // time.
        loadSavedTime()
        updatePickers()
        updateDescriptions()
        updateControls()
    }

    // 저장된 시간 가져오기 ____________________________________________
    fun loadSavedTime() {
        // Split into hours and minutes with hours capped at 23. For example, 95 gives 1h 35m and
        // 1,500 gives 23h 0m.
        val totalMinutes = Pref.sleepTimerLastMinutes

        hour = (totalMinutes / 60).let {
                    if (it > 23) { // 23 시간을 넘지 않도록
                        23
                    } else {
                        it
                    }
                }

        minute = totalMinutes % 60
    }

    // 재생종료 스위치 상태 변경 ______________________________________
    fun setSwitchChecked(checked: Boolean) {
        // Returns early when nothing changes, so the flag is only raised around a real toggle.
        if (binding.toggleSwitch.isChecked == checked) return

        updatingSwitch = true

        binding.toggleSwitch.isChecked = checked

        updatingSwitch = false
    }

    // 화면 세팅 ________________________________________________
    fun updatePickers() {
        updatingPickers = true

        binding.hourPicker.scrollToValue(hour.coerceIn(0, 23), false)
        binding.minutePicker.scrollToValue(minute.coerceIn(0, 59), false)

        updatingPickers = false
    }

    // 하단 컨트롤 상태 업데이트
    fun updateControls() {
        // A timer counts as active when it has time left or the end-of-playback wait is pending.
        // Only then can it be stopped.
        val timerRunning =
            SleepTimer.remainingMillis > 0L ||
            PlaybackController.instance.isSleepTimerOn

        // 재생 종료 왼쪽 (비활성화)
        binding.endLabel.isEnabled = timerRunning
        // Unlike the start button, the end button stays fully opaque when disabled.
        binding.endLabel.alpha = 1f
        binding.endLabel.contentDescription = 
            getString(R.string.menu_quality_title) + 
                  if (timerRunning) "" else ", " + getString(R.string.view_status_inactive)

        // Reads the picker values, not the hour and minute fields, so it reflects what is on
        // screen.
        val totalMinutes = binding.hourPicker.value * 60 +
               binding.minutePicker.value

        // 타이머 설정 오른쪽
        val canStartTimer = untilEnd || totalMinutes > 0

        // 타이머 설정 (비활성화 / 활성화)
        binding.startLabel.isEnabled = canStartTimer
        // A disabled start button is shown at 45% opacity.
        binding.startLabel.alpha = when (canStartTimer) {
            true -> 1.0f
            else -> 0.45f
        }
        binding.startLabel.contentDescription =
            getString(R.string.view_toggle_sleep_stop) +
                  if (canStartTimer) "" else ", " + getString(R.string.view_status_inactive)

        // Near the end of playback the switch is disabled and dimmed, though its checked state
        // still follows untilEnd.
        val nearEnd = PlaybackController.instance.isNearEnd()

        // 재생 종료 management
        binding.toggleSwitch.isEnabled = !nearEnd
        binding.toggleSwitch.alpha = if (!nearEnd) 1.0f else 0.45f
        // Keeps the switch in line with untilEnd without firing its listener.
        setSwitchChecked(untilEnd)

        val pickersEnabled = !untilEnd

        binding.hourPicker.isEnabled = pickersEnabled
        binding.minutePicker.isEnabled = pickersEnabled

        // 재생 종료 시 피커 상태
        binding.pickerPanel.alpha = when (untilEnd) {
            // In until-end mode the picker panel is dimmed to 20%.
            true -> 0.2f
            else -> 1.0f
        }
    }

    // updateDescription ______________________________
    fun updateDescriptions() {
        // Hours are read as plain numbers. Minutes are padded to two digits with Locale.US, so 5
        // becomes "05".
        binding.hourPicker.contentDescription = 
            getString(R.string.sleep_timer_hours) + ", $hour"

        binding.minutePicker.contentDescription =
            getString(R.string.sleep_timer_minutes) + ", "+ 
                String.format(Locale.US, "%02d", minute)

        val endModeDescription =
            if (untilEnd) ", " + getString(R.string.view_status_active) else ""

        binding.toggleSwitch.contentDescription =
            getString(R.string.view_playback_end) + endModeDescription
    }

    // 화면 크기에 따른 UI 결정 _________________________________________________
    fun isWideLayout(): Boolean {
        // Wide means a tablet or landscape orientation. getTheme, onCreateDialog and the sizing
        // code all branch on it.
        return Common.isTablet(requireContext()) ||
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    companion object {
        // wheelPickerView 세팅
        fun VerticalWheelPickerView.setupWheelPicker(max: Int) {
            maxValue = max

            // The adapter range is updated before the current value is clamped, so that value
            // always falls inside 0..max.
            wheelAdapter.updateRange(max, wrapSelectorWheel)

            // 현재 값을 새 범위 안으로
            setSelectedValue(currentValue.coerceIn(0, max), false)

            // 숫자 두 자리로 표시
            setFormatter { value -> String.format(Locale.US, "%02d", value) }
        }
    }
}
