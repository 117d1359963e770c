/*
 * Holds one immutable snapshot of PDF viewer preferences; PdfSettingManager.setSettings copies its
 * fields into separate state flows, and getSettings rebuilds a snapshot from the stored one with
 * each flow's current value.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * Every field has a default, so PdfSettings() is a full starting set; brightness starts at 255 for
 * both levels, with device brightness off.
 */
data class PdfSettings(
    val brightness: ViewerBrightness = ViewerBrightness(isDeviceBright = false, brightness = 255, systemBrightness = 255),
    val keepScreenOn: Boolean = true,
    val canWriteHistory: Boolean = false,
    val method: ViewerPageTurningMethod = ViewerPageTurningMethod.Page,
    val colorSet: ViewerColorSet = ViewerColorSet.White,
    val touch : Boolean = false,
    val bothSide : Boolean = true,
    val volumeToPageMove : Boolean = false,
    val pageOverAnimation : Boolean = true,
    val controlBrightnessGesture : Boolean = false,
    val isFirstVisiblePage : Boolean = false,
    val captureMode : Boolean = false,
    val bottomInfoType: BottomInfoType = BottomInfoType.None,
)
