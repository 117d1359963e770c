/*
 * Keeps an EPUB viewer's reading settings in one shared instance, with each setting held in a
 * private MutableStateFlow and exposed as a read-only StateFlow for observers. setSetting loads a
 * whole EpubSetting and copies its values into the flows, splitting its CssSetting into the
 * per-field css flows. After that, the single setters change one flow at a time, and the
 * css-related ones also rewrite the combined cssSetting flow so the two stay in step. The setting
 * getter builds an EpubSetting snapshot back out of the current flow values. Until setSetting is
 * called, observers see the defaults below.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * The constructor is private, so instances come only from the companion's getInstance, which keeps
 * one shared manager until release clears it.
 */
class EpubSettingManager private constructor() {
    private val _font: MutableStateFlow<EpubFont> = MutableStateFlow(EpubFont.DEFAULT)
    val font = _font.asStateFlow()

    private val _fontSize: MutableStateFlow<EpubFontSize> = MutableStateFlow(EpubFontSize("textSize8", 8))
    val fontSize = _fontSize.asStateFlow()

    private val _pageTurningMethod: MutableStateFlow<ViewerPageTurningMethod> = MutableStateFlow(ViewerPageTurningMethod.Page)
    /**
     * The public name is pageTuringMethod, not pageTurningMethod, so callers must use that
     * spelling.
     */
    val pageTuringMethod = _pageTurningMethod.asStateFlow()

    private val _touchBlock: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val touchBlock = _touchBlock.asStateFlow()

    private val _colorSet: MutableStateFlow<ViewerColorSet> = MutableStateFlow(ViewerColorSet.White)
    val colorSet = _colorSet.asStateFlow()

    private val _margin: MutableStateFlow<EpubMargin> = MutableStateFlow(EpubMargin(2, 2))
    val margin = _margin.asStateFlow()

    /**
     * The starting value has the device-brightness switch off, matching the false default of
     * deviceBrightnessFlag.
     */
    private val _brightness: MutableStateFlow<ViewerBrightness> = MutableStateFlow(ViewerBrightness(false, 255, 255))
    val brightness = _brightness.asStateFlow()

    /** The device-brightness switch on its own, following every change of [brightness]. */
    private val _deviceBrightnessFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deviceBrightnessFlag = _deviceBrightnessFlag.asStateFlow()

    private val _align: MutableStateFlow<EpubAlign> = MutableStateFlow(EpubAlign.Justify)
    val align = _align.asStateFlow()

    private val _indent: MutableStateFlow<Int> = MutableStateFlow(0)
    val indent = _indent.asStateFlow()

    private val _lineSpacing: MutableStateFlow<EpubLineSpacing> = MutableStateFlow(EpubLineSpacing("lineSpacing6", 6))
    val lineSpacing = _lineSpacing.asStateFlow()

    private val _keepScreenOn: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val keepScreenOn = _keepScreenOn.asStateFlow()

    private val _canWriteHistory: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val canWriteHistory = _canWriteHistory.asStateFlow()

    /**
     * Unlike the other flows, this one is not filled by setSetting and not written back by the
     * setting getter, so only setHighlightType changes it.
     */
    private val _highlightType: MutableStateFlow<EpubHighlightType> = MutableStateFlow(EpubHighlightType.Yellow)
    val highlightType = _highlightType.asStateFlow()

    private val _bothSide: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val bothSide = _bothSide.asStateFlow()

    private val _bothSidePortrait: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val bothSidePortrait = _bothSidePortrait.asStateFlow()

    private val _volumeToPageMove: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val volumeToPageMove = _volumeToPageMove.asStateFlow()

    private val _pageOverAnimation: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val pageOverAnimation = _pageOverAnimation.asStateFlow()

    private val _controlBrightnessGesture: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val controlBrightnessGesture = _controlBrightnessGesture.asStateFlow()

    private val _markHotHighlightInBook: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val markHotHighlightInBook = _markHotHighlightInBook.asStateFlow()

    private val _captureMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val captureMode = _captureMode.asStateFlow()

    private val _readParentheses: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val readParentheses = _readParentheses.asStateFlow()

    private val _bottomInfoType: MutableStateFlow<BottomInfoType> = MutableStateFlow(BottomInfoType.None)
    val bottomInfoType = _bottomInfoType.asStateFlow()

    /**
     * Holds the combined css values that the setting getter returns, and is kept in step with the
     * single css flows by every css setter.
     */
    private val _cssSetting: MutableStateFlow<CssSetting> = MutableStateFlow(CssSetting())
    val cssSetting = _cssSetting.asStateFlow()

    // Assigning a new setting pushes its values into every state flow.
    private var _setting: EpubSetting = EpubSetting()
        set(value) {
            field = value
            initializeSetting(value)
        }

    /**
     * Starts from the last EpubSetting passed to setSetting and overwrites the listed fields with
     * the live flow values, so any field not listed keeps the loaded value. The single css flows
     * are not read here, only the combined cssSetting flow. For example, after setFont changes the
     * font, the font reaches this snapshot through cssSetting.
     */
    val setting: EpubSetting
        get() = _setting.copy(
            cssSetting = _cssSetting.value,
            brightness = _brightness.value,
            keepScreenOn = _keepScreenOn.value,
            canWriteHistory = _canWriteHistory.value,
            volumeKeyToPageMove = _volumeToPageMove.value,
            pageOverAnimation = _pageOverAnimation.value,
            controlBrightnessGesture = _controlBrightnessGesture.value,
            captureMode = _captureMode.value,
            readParentheses = _readParentheses.value,
            bottomInfoType = _bottomInfoType.value
        )

    /**
     * Spreads one CssSetting into the single css flows, so a collector of font, margin and so on
     * sees the loaded values without reading cssSetting.
     */
    private fun initializeCssSetting(cssSetting: CssSetting) {
        _colorSet.update { cssSetting.colorSet }
        _pageTurningMethod.update { cssSetting.method }
        _margin.update { cssSetting.margin }
        _font.update { cssSetting.font }
        _fontSize.update { cssSetting.fontSize }
        _touchBlock.update { cssSetting.touch }
        _align.update { cssSetting.align }
        _indent.update { cssSetting.indent }
        _lineSpacing.update { cssSetting.lineSpacing }
        _bothSide.update { cssSetting.bothSide }
        _bothSidePortrait.update { cssSetting.bothSidePortrait }
        _markHotHighlightInBook.update { cssSetting.markHotHighlightToBook }
    }

    /**
     * Fills the combined cssSetting flow before the single css flows, so both come from the same
     * CssSetting object.
     */
    private fun initializeSetting(setting: EpubSetting) {
        _cssSetting.update { setting.cssSetting }
        _keepScreenOn.update { setting.keepScreenOn }
        _brightness.update { setting.brightness }
        // deviceBrightnessFlag copies the switch out of the brightness object so that it can be
        // observed alone.
        _deviceBrightnessFlag.value = setting.brightness.isDeviceBright
        _canWriteHistory.update { setting.canWriteHistory }
        _volumeToPageMove.update { setting.volumeKeyToPageMove }
        _pageOverAnimation.update { setting.pageOverAnimation }
        _controlBrightnessGesture.update { setting.controlBrightnessGesture }
        _captureMode.update { setting.captureMode }
        _readParentheses.update { setting.readParentheses }
        _bottomInfoType.update { setting.bottomInfoType }
        initializeCssSetting(setting.cssSetting)
    }

    /**
     * Assigning _setting runs its custom setter, which reloads every flow, even when the same
     * object is passed again. A StateFlow does not emit when the new value equals the old one, so
     * unchanged values cause no new emissions.
     */
    fun setSetting(setting: EpubSetting) {
        _setting = setting
    }

    /**
     * MutableStateFlow.update may run the function more than once if another thread changes the
     * value in between, so the function should only copy its input.
     */
    private fun internalCssSettingChange(function: (CssSetting) -> CssSetting) {
        _cssSetting.update { function.invoke(it) }
    }

    /**
     * This setter and the other css setters write the single flow first and then the same value
     * into cssSetting, so neither flow is left stale.
     */
    fun setColorSet(colorSet: ViewerColorSet) {
        _colorSet.update { colorSet }
        internalCssSettingChange { it.copy(colorSet = colorSet) }
    }

    fun setPageTurningMethod(method: ViewerPageTurningMethod) {
        _pageTurningMethod.update { method }
        internalCssSettingChange { it.copy(method = method) }
    }

    /**
     * _margin is updated before cssSetting reads _margin.value; in the reverse order cssSetting
     * would get the old margin. For example, from the default margins of 2 and 2, calling this
     * with 5 stores a topBottom of 5 and a leftRight of 2 in both flows.
     */
    fun setTopBottomMargin(margin: Int) {
        _margin.update { it.copy(topBottom = margin) }
        internalCssSettingChange { it.copy(margin = _margin.value) }
    }

    /**
     * The same order as for the top and bottom margin, so only the side value changes and the top
     * and bottom value is carried over.
     */
    fun setSideMargin(margin: Int) {
        _margin.update { it.copy(leftRight = margin) }
        internalCssSettingChange { it.copy(margin = _margin.value) }
    }

    fun setFont(font: EpubFont) {
        _font.update { font }
        internalCssSettingChange {it.copy(font = font) }
    }

    fun setFontSize(size: EpubFontSize) {
        _fontSize.update { size }
        internalCssSettingChange {it.copy(fontSize = size)}
    }

    fun setTouchBlock(touch: Boolean) {
        _touchBlock.update { touch }
        internalCssSettingChange { it.copy(touch = touch) }
    }

    fun setMarkHotHighlightInBook(mark: Boolean) {
        _markHotHighlightInBook.update { mark }
        internalCssSettingChange { it.copy(markHotHighlightToBook = mark) }
    }

    /**
     * Writes the switch into the brightness object and into deviceBrightnessFlag together, so the
     * two always agree after this call.
     */
    fun setDeviceBrightFlag(flag: Boolean) {
        _brightness.update { it.copy(isDeviceBright = flag) }
        _deviceBrightnessFlag.value = flag
    }

    /**
     * The target field depends on the current switch. With isDeviceBright true, a value of 120
     * goes to systemBrightness and leaves brightness as it was; with the switch false, it goes to
     * brightness.
     */
    fun setBrightness(brightness: Int) {
        _brightness.update {
            if (it.isDeviceBright) it.copy(systemBrightness = brightness)
            else it.copy(brightness = brightness)
        }
    }

    fun setAlign(align: EpubAlign) {
        _align.update { align }
        internalCssSettingChange { it.copy(align = align) }
    }

    fun setIndent(indent: Int) {
        _indent.update { indent }
        internalCssSettingChange { it.copy(indent = indent) }
    }

    fun setLineSpacing(lineSpacing: EpubLineSpacing) {
        _lineSpacing.update { lineSpacing }
        internalCssSettingChange { it.copy(lineSpacing = lineSpacing) }
    }

    /**
     * This setter and the other non-css setters below touch only their own flow; their values
     * reach a caller only through the setting getter.
     */
    fun setKeepScreenOn(screenOn: Boolean) {
        _keepScreenOn.update { screenOn }
    }

    fun setCanWriteHistory(history: Boolean) {
        _canWriteHistory.update { history }
    }

    /**
     * The chosen type lives only in this flow, so it is not part of the snapshot that the setting
     * getter returns.
     */
    fun setHighlightType(type: EpubHighlightType) {
        _highlightType.update { type }
    }

    fun setBothSide(isBothSide: Boolean) {
        _bothSide.update { isBothSide }
        internalCssSettingChange { it.copy(bothSide = isBothSide) }
    }

    fun setBothSidePortrait(isBothSide: Boolean) {
        _bothSidePortrait.update { isBothSide }
        internalCssSettingChange { it.copy(bothSidePortrait = isBothSide)}
    }

    fun setVolumeToPageMove(isVolumeToPageMove: Boolean) {
        _volumeToPageMove.update { isVolumeToPageMove }
    }

    fun setPageOverAnimation(isAnimation: Boolean) {
        _pageOverAnimation.update { isAnimation }
    }

    fun setBrightnessGesture(flag: Boolean) {
        _controlBrightnessGesture.update { flag }
    }

    fun setCaptureMode(flag: Boolean) {
        _captureMode.update { flag }
    }

    fun setReadParentheses(flag: Boolean) {
        _readParentheses.update { flag }
    }

    fun setBottomInfoType(type: BottomInfoType) {
        _bottomInfoType.update { type }
    }

    /**
     * Clearing the shared reference does not reset this object, so existing holders keep their
     * flows. The next getInstance builds a new manager with the default values, and it needs
     * setSetting again.
     */
    fun release() {
        _instance = null
    }

    companion object {
        private var _instance: EpubSettingManager? = null

        /**
         * Returns the stored instance, or creates one on the first call and stores it.
         */
        fun getInstance(): EpubSettingManager {
            return _instance ?: EpubSettingManager().also { _instance = it }
        }

        /**
         * The Java getter is named instance() instead of getInstance(), so it does not clash with
         * the function above.
         */
        @get:JvmName("instance")
        val instance: EpubSettingManager
            get() = getInstance()

        /** The css setting with one value replaced, as the setters below hand it to the css flow. */
        @JvmStatic
        fun withFont(font: EpubFont, setting: CssSetting): CssSetting = setting.copy(font = font)

        /**
         * Like withFont, returns a copy of the given CssSetting with only the align changed and
         * leaves the input unchanged.
         */
        @JvmStatic
        fun withAlign(align: EpubAlign, setting: CssSetting): CssSetting = setting.copy(align = align)

        @JvmStatic
        fun withColorSet(colorSet: ViewerColorSet, setting: CssSetting): CssSetting = setting.copy(colorSet = colorSet)

        @JvmStatic
        fun withLineSpacing(lineSpacing: EpubLineSpacing, setting: CssSetting): CssSetting =
            setting.copy(lineSpacing = lineSpacing)

        @JvmStatic
        fun withPageTurningMethod(method: ViewerPageTurningMethod, setting: CssSetting): CssSetting =
            setting.copy(method = method)

        @JvmStatic
        fun withFontSize(size: EpubFontSize, setting: CssSetting): CssSetting = setting.copy(fontSize = size)
    }

    /** Picks the color set by its theme index in the settings' order: 0 White, 1 Beige, 2 Black, any other Chalk. */
    fun setThemeId(id: Int) = setColorSet(
        when (id) {
            // Because this goes through setColorSet, the chosen theme updates both the colorSet
            // flow and cssSetting.
            0 -> ViewerColorSet.White
            1 -> ViewerColorSet.Beige
            2 -> ViewerColorSet.Black
            else -> ViewerColorSet.Chalk
        }
    )
}
