package app.epub.viewer2

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/** The PDF viewer's saved setting, read from Pref.setting; null when nothing is saved. */
object ProfileCallback {
    fun currentSetting(): PdfSavedSetting? = (Pref.setting).toJsonModel(PdfSavedSetting::class.java)
}

/** The page look part of the PDF viewer's saved setting. */
data class PdfCssSetting(
    val viewerPageTurningMethod: ViewerPageTurningMethod = ViewerPageTurningMethod.Page,
    val viewerColorSet: ViewerColorSet = ViewerColorSet.White,
    val isFontBold: Boolean = false,
    val isDigitColumn: Boolean = false,
    val isKeepFontChecked: Boolean = false,
)

/** The PDF viewer's saved setting as app.epub.pdf.ViewerSettings writes it. */
data class PdfSavedSetting(
    val viewerBrightness: ViewerBrightness = ViewerBrightness(false, 255, 255),
    val cssSetting: PdfCssSetting = PdfCssSetting(),
    val tooltipBoolean: Boolean = false,
    val ePubOverTableBoolean: Boolean = false,
    val useEpubSetting: Boolean = false,
    val epubMarginBoolean: Boolean = true,
    val continueScroll: Boolean = false,
    val naughtyWordBoolean: Boolean = false,
    val isAtEnd: Boolean = false,
    val viewerBottomType: BottomInfoType = BottomInfoType.None,
)
