package provider

import account.SettingsFragment
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode

/**
 * Fragment result from ThemeModeDialog ("ThemeModeBottomDialog", key "mode"): the chosen theme is
 * stored, shown on the settings row and applied.
 */
class ResultListener(private val fragment: SettingsFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val mode = AppThemeMode.from(result.getString("mode"))
        Pref.setThemeMode(mode)
        fragment.viewModel.appTheme.value = mode
        mode.applyNightMode()
    }
}
