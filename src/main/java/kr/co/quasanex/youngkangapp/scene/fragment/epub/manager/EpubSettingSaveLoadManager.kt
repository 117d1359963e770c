/*
 * Loads and saves the e-book viewer settings as JSON in Pref.setting. load reads the current
 * system screen brightness. It returns the stored settings with that value patched in, or a
 * default built around it when nothing is stored.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import android.provider.Settings
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

object EpubSettingSaveLoadManager {

    /**
     * Returns null when there is no current activity to reach the content resolver through. The
     * saved systemBrightness is always replaced on load by the live system value.
     */
    fun load() : EpubSetting? {
        val context = ActivityManager.shared.currentActivity
            ?: return null
        val brightness : Int = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

        val default = EpubSetting(
            brightness = ViewerBrightness(
                    false,
                    255,
                    brightness
                )
            )
        val curSetting = toJsonModel(
            Pref.setting,
            EpubSetting::class.java
        )

        return  curSetting?.copy(brightness = curSetting.brightness.copy(systemBrightness = brightness)) ?: default
    }


    fun save(setting  : EpubSetting){
        Pref.setting =  setting.toJson()
    }
}
