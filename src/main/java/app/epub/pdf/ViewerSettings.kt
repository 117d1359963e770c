/*
 * Holds the PDF viewer's settings in memory as state flows and writes them into the stored profile
 * setting. Each setting has a MutableStateFlow for writers and a read-only StateFlow for readers,
 * and the getters near the end give the same states other names. saveSetting reads every flow's
 * current value, copies the values onto ProfileCallback.currentSetting(), serialises the result to
 * JSON and stores it in Pref.setting. setBrightness calls saveSetting after each change.
 */
package app.epub.pdf

import app.epub.viewer2.ProfileCallback
import app.viewer.PdfSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.toJson
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

object ViewerSettings {
    /**
     * Holds default settings. saveSetting builds its output from the flows and settingFlag, not
     * from this value, and changing a flow does not update it.
     */
    var currentSetting: PdfSettings = PdfSettings(
        brightness = ViewerBrightness(isDeviceBright = false, brightness = 255, systemBrightness = 255),
        keepScreenOn = true,
        canWriteHistory = false,
        method = ViewerPageTurningMethod.Page,
        colorSet = ViewerColorSet.White,
        touch = false,
        bothSide = true,
        bothSidePortrait = false,
        volumeToPageMove = false,
        pageOverAnimation = true,
        controlBrightnessGesture = false,
        isFirstVisiblePage = false,
        captureMode = false,
        bottomInfoType = BottomInfoType.None,
    )

    /**
     * A plain field rather than a flow, which saveSetting stores as ePubOverTableBoolean.
     */
    var settingFlag: Boolean = false

    val colorSetFlow = MutableStateFlow<ViewerColorSet>(ViewerColorSet.White)
    val colorSetState = colorSetFlow.asStateFlow()

    /**
     * The numbered Boolean flows are named only by position, and saveSetting shows where each one
     * is stored: 1 as isFontBold, 2 as tooltipBoolean, 3 as isDigitColumn, 4 as isKeepFontChecked,
     * 5 as useEpubSetting, 6 as continueScroll, 7 as naughtyWordBoolean and 8 as isAtEnd.
     */
    val boolFlow1 = MutableStateFlow(false)
    val boolState1 = boolFlow1.asStateFlow()

    val brightnessFlow = MutableStateFlow(ViewerBrightness(false, brightness = 255, systemBrightness = 255))
    val brightnessState = brightnessFlow.asStateFlow()

    val boolFlow2 = MutableStateFlow(false)
    val boolState2 = boolFlow2.asStateFlow()

    val pageTurnFlow = MutableStateFlow<ViewerPageTurningMethod>(ViewerPageTurningMethod.Page)
    val pageTurnState = pageTurnFlow.asStateFlow()

    val boolFlow3 = MutableStateFlow(false)
    val boolState3 = boolFlow3.asStateFlow()

    val boolFlow4 = MutableStateFlow(false)
    val boolState4 = boolFlow4.asStateFlow()

    val boolFlow5 = MutableStateFlow(false)
    val boolState5 = boolFlow5.asStateFlow()

    /**
     * The only Boolean flow that starts true; it is saved as epubMarginBoolean.
     */
    val boolFlowTrue = MutableStateFlow(true)
    val boolStateTrue = boolFlowTrue.asStateFlow()

    val boolFlow6 = MutableStateFlow(false)
    val boolState6 = boolFlow6.asStateFlow()

    val boolFlow7 = MutableStateFlow(false)
    val boolState7 = boolFlow7.asStateFlow()

    val boolFlow8 = MutableStateFlow(false)
    val boolState8 = boolFlow8.asStateFlow()

    val bottomInfoFlow = MutableStateFlow<BottomInfoType>(BottomInfoType.None)
    val bottomInfoState = bottomInfoFlow.asStateFlow()

    /**
     * Does nothing when no current profile setting exists, so changes then stay in memory only.
     */
    fun saveSetting() {
        ProfileCallback.currentSetting()?.let { curSetting ->
            val curBrightness: ViewerBrightness = brightnessState.value
            val curPageTurn: ViewerPageTurningMethod = pageTurnState.value
            val curColorSet: ViewerColorSet = colorSetState.value
            val scrollBoolean: Boolean = boolState3.value
            val autoScrollBoolean: Boolean = boolState4.value
            val pageNumberBoolean: Boolean = boolState1.value
            val magnifyBoolean: Boolean = boolState2.value
            val contSiblingBoolean: Boolean = boolState5.value
            val flexBoolean: Boolean = boolStateTrue.value
            val boxEffBoolean: Boolean = boolState6.value
            val naughtyWordBoolean: Boolean = boolState7.value
            val endArrowBoolean: Boolean = boolState8.value
            val bottomInfoType: BottomInfoType = bottomInfoFlow.value

            // Only five CSS fields change, and every other field of the stored setting keeps its
            // value through copy.
            val newCss = curSetting.cssSetting.copy(viewerPageTurningMethod = curPageTurn, viewerColorSet = curColorSet, isFontBold = pageNumberBoolean, isDigitColumn = scrollBoolean, isKeepFontChecked = autoScrollBoolean)
            val newSetting = curSetting.copy(viewerBrightness = curBrightness, cssSetting = newCss, tooltipBoolean = magnifyBoolean, ePubOverTableBoolean = settingFlag, useEpubSetting = contSiblingBoolean, epubMarginBoolean = flexBoolean, continueScroll = boxEffBoolean, naughtyWordBoolean = naughtyWordBoolean, isAtEnd = endArrowBoolean, viewerBottomType = bottomInfoType)
            // The whole setting is serialised on each save, not only the field that changed.
            val settingJson = newSetting.toJson()
            Pref.setting = settingJson
        }
    }

    // 밝기 값 변경 함수
    fun setBrightness(value: Int) {
        // The value goes to systemBrightness when isDeviceBright is set and to brightness
        // otherwise. For example, setBrightness(128) with isDeviceBright false leaves
        // systemBrightness at 255 and sets brightness to 128.
        brightnessFlow.update {
            if (it.isDeviceBright) {
                // update applies the copy atomically, so a concurrent change to the other
                // brightness field is not lost.
                it.copy(systemBrightness = value)
            } else {
                it.copy(brightness = value)
            }
        }
        // Persists on every call, so each value set is saved, not only the last one.
        saveSetting()
    }

    // The brightness-gesture flag (settings toggle 5, "brightness_gesture").
    val bookSettings get() = boolState6

    // Every setting under the names the PDF page touch listener (ViewerTouchListener2) reads them
    // by, in PdfSettings order (canWriteHistory has no flow here).
    val brightness get() = brightnessState
    /**
     * These getters return the same state objects as the numbered fields, so reading either name
     * gives the same value. orientationModeChange and bookSettings both return boolState6, which
     * saveSetting stores as continueScroll.
     */
    val brightnessEnabled get() = boolState2
    val pageTurningMethod get() = pageTurnState
    val colorSet get() = colorSetState
    val viewerTurnBook get() = boolState1
    val viewerTurnOption get() = boolState3
    val showOriginPage get() = boolState4
    val viewerTwoPage get() = boolState5
    val orientationMode get() = boolStateTrue
    val orientationModeChange get() = boolState6
    val showOutSideHotspot get() = boolState7
    val bookSetting get() = boolState8
    val bottomInfoType get() = bottomInfoState

    /** The page-mode index (0, 1 or 2) the settings sheet's three mode buttons and tabs show. */
    val intKey1 = IntSetting(0)

    /**
     * Pairs a writable Int flow with its read-only view, seeded with the initial value.
     * saveSetting does not read intKey1.
     */
    class IntSetting(initial: Int) {
        val flow = MutableStateFlow(initial)
        val state = flow.asStateFlow()
    }
}
