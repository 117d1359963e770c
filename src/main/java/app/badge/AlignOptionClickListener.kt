/*
 * Click listener that writes one of two alignment values into the settings view model's setting
 * manager. The option is fixed at construction, so each button gets its own instance, and onClick
 * ignores the clicked view.
 */
package app.badge

import android.view.View
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign

// Sets the text alignment: option 0 aligns left, any other option justifies.
class AlignOptionClickListener(
    val settingsFragment: EpubSettingsFragment,
    val option: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 0 is tested explicitly, so options such as 1 or -1 both fall through to justify.
        when (option) {
            0 -> {
                val settingViewModel = settingsFragment.viewModel
                val left = EpubAlign.Left
                val epubSettingManager = settingViewModel.epubSettingManager
                epubSettingManager.setAlign(left)
            }
            else -> {
                val settingViewModel = settingsFragment.viewModel
                val justify = EpubAlign.Justify
                val epubSettingManager = settingViewModel.epubSettingManager
                epubSettingManager.setAlign(justify)
            }
        }
    }
}
