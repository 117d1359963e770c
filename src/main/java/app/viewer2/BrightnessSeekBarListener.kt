/*
 * Turns seek bar moves into a saved brightness setting, and while the toggle switch is on also
 * applies the value to the system brightness setting and the current window.
 */
package app.viewer2

import android.provider.Settings
import android.widget.SeekBar
import kr.co.quasanex.youngkangapp.common.ActivityManager

class BrightnessSeekBarListener(private val fragment: ViewerFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs for progress set in code as well, since fromUser is not checked; both branches save the
     * progress to the settings state.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val toggle = fragment.binding.toggleSwitch.isChecked
        if (toggle) {
            Settings.System.putInt(
                fragment.requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                progress
            )
            val window = ActivityManager.shared.currentActivity?.window
            val params = window?.attributes
            // The window field takes 0 to 1, so the 0–255 progress is scaled: 128 becomes about
            // 0.502.
            params?.screenBrightness = progress.toFloat() / 255.toFloat()
            window?.attributes = params

            fragment.viewModel.apply {
                settingsState.setBrightness(progress)
            }
        } else {
            fragment.viewModel.apply {
                settingsState.setBrightness(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
