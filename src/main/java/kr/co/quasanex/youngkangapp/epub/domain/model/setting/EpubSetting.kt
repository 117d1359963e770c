/*
 * Holds every EPUB viewer setting in one immutable data class. Each field has a default, so
 * EpubSetting() gives the full default configuration.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness

/**
 * By default the screen stays on and the page-turn animation is on. The other toggles are off, and
 * the bottom info is None, the same fallback the deserializer uses for unknown names.
 */
data class EpubSetting(
    /**
     * epub설정 class
     * **/
    val cssSetting: CssSetting = CssSetting(),
    val brightness: ViewerBrightness = ViewerBrightness(false, 255, 255),
    val keepScreenOn: Boolean = true,
    val canWriteHistory: Boolean = false,
    val volumeKeyToPageMove: Boolean = false,
    val pageOverAnimation: Boolean = true,
    val controlBrightnessGesture: Boolean = false,
    val isFirstVisiblePage: Boolean = false,
    val captureMode: Boolean = false,
    val readParentheses: Boolean = false,
    val bottomInfoType: BottomInfoType = BottomInfoType.None
)
