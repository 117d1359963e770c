/*
 * Reacts to seek bar moves by always storing the brightness, and also applying it to the system
 * setting and the current window when the switch is on.
 */
package app.badge

import android.provider.Settings
import android.widget.SeekBar
import kr.co.quasanex.youngkangapp.common.ActivityManager

class BrightnessListener(
    private val fragment: StyleSettingsFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
        val binding = fragment.binding!!
        // With the switch off, the value is only stored and the screen is left as it is.
        if (binding.switchView.isChecked) {
            // Writing system settings throws without the write-settings permission, so it is done only when permitted.
            if (Settings.System.canWrite(fragment.requireContext())) {
                Settings.System.putInt(fragment.requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, progress)
            }
            // With no current activity, the window is null and the safe calls skip the window
            // update.
            val window = ActivityManager.shared.currentActivity?.window
            val layoutParams = window?.attributes
            // Maps 0–255 progress onto the 0.0–1.0 window range; for example, 128 gives about
            // 0.502.
            layoutParams?.screenBrightness = progress / 255.0f
            window?.attributes = layoutParams
            fragment.viewModel.settingManager.setBrightness(progress)
        } else {
            fragment.viewModel.settingManager.setBrightness(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
