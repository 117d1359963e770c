/*
 * Confirm callback that resets the EPUB viewer to fixed defaults. Only the touch and method parts
 * of the current CSS settings are kept. The brightness value captured by the caller is stored
 * along with the reset.
 */
package app.viewer.dialog

import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

internal class EpubSettingsCallback(
    val brightness: Int,
    val fragment: ViewerSettingsDialogFragment
) : DialogCallback {
    /**
     * Only the no-argument okClick does anything; this overload and cancel are no-ops.
     */
    override fun okClick(data: String?) {}
    override fun cancelClick() {}
    override fun okClick() {
        val epubSettingManager = EpubSettingManager.instance
        // Only touch and method are read from this copy; every other CSS field is rebuilt from
        // defaults.
        val cssSetting = epubSettingManager.cssSetting.value.copy()
        val touch = cssSetting.touch
        val method = cssSetting.method
        // Replaces the CSS and brightness parts of the stored setting in one call. The new
        // CssSetting takes the default for every field except the two kept ones.
        epubSettingManager.setSetting(epubSettingManager.setting.copy(
            CssSetting(method = method, touch = touch),
            ViewerBrightness(false, 255, brightness),
        ))
        // The settings manager comes from the activity-scoped view model, so these values reach
        // the open viewer. They set line spacing 6, font size 8, top/bottom and side margins of 2,
        // justified text, indent 0, the default font and the white color set.
        val settingManager = fragment.viewModel.settingManager
        settingManager.setLineSpacing(EpubLineSpacing("lineSpacing6", 6))
        settingManager.setFontSize(EpubFontSize("textSize8", 8))
        settingManager.setTopBottomMargin(2)
        settingManager.setSideMargin(2)
        settingManager.setAlign(EpubAlign.Justify)
        settingManager.setIndent(0)
        settingManager.setFont(EpubFont.DEFAULT)
        settingManager.setColorSet(ViewerColorSet.White)
    }
}
