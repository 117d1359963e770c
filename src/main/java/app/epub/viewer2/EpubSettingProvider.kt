/*
 * Builds the viewer setting from the setting saved in preferences, always overwriting its system
 * brightness with the current screen brightness. It falls back to a default setting when the saved
 * value does not parse to an EpubSetting. It returns null when there is no current activity.
 */
package app.epub.viewer2

import android.provider.Settings
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

object EpubSettingProvider {
    fun getViewerSetting(): EpubSetting? {
        val activity = ActivityManager.shared.currentActivity ?: return null
        // Settings.System.getInt without a default throws SettingNotFoundException if the value is
        // absent.
        val systemBrightness = Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        val viewerBrightness = ViewerBrightness(false, 255, systemBrightness)
        val defaultSetting = EpubSetting(brightness = viewerBrightness)
        val localSetting = (Pref.setting).toJsonModel(EpubSetting::class.java)
        val brightnessSetting = localSetting?.copy(
            brightness = localSetting.brightness.copy(
                systemBrightness = systemBrightness
            )
        )

        return brightnessSetting ?: defaultSetting
    }
}
