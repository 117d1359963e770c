/*
 * Immutable value holding fourteen viewer settings: brightness, page-turning method, colour set
 * and bottom info type, plus ten boolean flags. As a data class, its equality, hashCode and copy()
 * cover all fourteen properties.
 */
package app.viewer

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

data class PdfSettings(
    val brightness: ViewerBrightness,
    val keepScreenOn: Boolean,
    val canWriteHistory: Boolean,
    val method: ViewerPageTurningMethod,
    val colorSet: ViewerColorSet,
    val touch: Boolean,
    val bothSide: Boolean,
    val bothSidePortrait: Boolean,
    val volumeToPageMove: Boolean,
    val pageOverAnimation: Boolean,
    val controlBrightnessGesture: Boolean,
    val isFirstVisiblePage: Boolean,
    val captureMode: Boolean,
    val bottomInfoType: BottomInfoType
)
