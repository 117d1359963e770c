/*
 * Puts one brightness value onto the fragment's toggle switch and value controller.
 */
package app.viewer2

import android.provider.Settings
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

class BrightnessStateCollector(private val brightness: ViewerBrightness, private val fragment: ViewerFragment) {
    fun collect() {
        val flagBright = brightness.isDeviceBright
        fragment.binding.apply {
            toggleSwitch.isChecked = flagBright

            var flagBrightness = brightness.getFlagBrightness()
            // With device brightness on, the controller shows the current system brightness
            // instead of the stored flag value, so the two stay in step.
            if (brightness.isDeviceBright) {
                flagBrightness = Settings.System.getInt(
                    fragment.requireContext().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                )
            }
            valueController.progress = flagBrightness
        }
    }
}
