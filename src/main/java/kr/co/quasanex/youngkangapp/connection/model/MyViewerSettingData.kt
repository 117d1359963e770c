/*
 * Bundles one viewer preset's title, CSS setting, enabled and selected flags, and brightness; by
 * default it is enabled, unselected and uses a default CSS setting.
 */
package kr.co.quasanex.youngkangapp.connection.model

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

data class MyViewerSettingData(
    val title: String = "",
    val cssSetting: CssSetting = CssSetting(),
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val brightness: ViewerBrightness = ViewerBrightness(false, 255, 255)
)
