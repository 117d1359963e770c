package kr.co.quasanex.youngkangapp.common.theme

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import kr.co.quasanex.youngkangapp.R

/**
 * The theme picked in the settings: light, dark or the system's. Pref keeps it under its name;
 * applyNightMode makes AppCompat draw the app in it.
 */
enum class AppThemeMode(@StringRes val titleResId: Int, private val nightMode: Int) {
    LIGHT(R.string.theme_mode_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.theme_mode_dark, AppCompatDelegate.MODE_NIGHT_YES),
    SYSTEM(R.string.theme_mode_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    fun applyNightMode() = AppCompatDelegate.setDefaultNightMode(nightMode)

    companion object {
        /** The mode of that name; a missing or unknown name is SYSTEM, Pref's default. */
        fun from(name: String?): AppThemeMode = values().firstOrNull { it.name == name } ?: SYSTEM
    }
}
