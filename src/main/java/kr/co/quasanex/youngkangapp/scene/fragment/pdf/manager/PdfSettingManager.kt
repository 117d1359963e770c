package kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.EpubSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubSettingSaveLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.PdfSettings

/** PDF 뷰어 설정을 관리하는 매니저 **/
object PdfSettingManager {
    /**
     * Holds the last full object passed to setSettings; getSettings copies it and overwrites every
     * field from the live flows.
     */
    private var _settings = PdfSettings()

    /** 이력 기록 가능 여부를 설정하고 저장하는 함수 **/
    var canWriteHistory: Boolean = false
        set(history) {
            // Each assignment saves, including the one made while initializeSetting runs; that
            // save is followed by one with every loaded value.
            field = history
            saveSetting()
        }

    private val _colorSet = MutableStateFlow<ViewerColorSet>(ViewerColorSet.White)
    val colorSet = _colorSet.asStateFlow()

    private val _touchBlock = MutableStateFlow(false)
    val touchBlock = _touchBlock.asStateFlow()

    private val _brightness = MutableStateFlow(ViewerBrightness(false, 255, 255))
    val brightness = _brightness.asStateFlow()

    private val _keepScreenOn = MutableStateFlow(false)
    val keepScreenOn = _keepScreenOn.asStateFlow()

    private val _method = MutableStateFlow<ViewerPageTurningMethod>(ViewerPageTurningMethod.Page)
    val method = _method.asStateFlow()

    private val _bothSide = MutableStateFlow(false)
    val bothSide = _bothSide.asStateFlow()

    private val _volumeToPageMove = MutableStateFlow(false)
    val volumeToPageMove = _volumeToPageMove.asStateFlow()

    private val _pageOverAnimation = MutableStateFlow(true)
    val pageOverAnimation = _pageOverAnimation.asStateFlow()

    private val _controlBrightnessGesture = MutableStateFlow(false)
    val controlBrightnessGesture = _controlBrightnessGesture.asStateFlow()

    private val _isFirstVisiblePage = MutableStateFlow(false)
    val isFirstVisiblePage = _isFirstVisiblePage.asStateFlow()

    private val _captureMode = MutableStateFlow(false)
    val captureMode = _captureMode.asStateFlow()

    private val _bottomInfoType = MutableStateFlow<BottomInfoType>(BottomInfoType.None)
    val bottomInfoType = _bottomInfoType.asStateFlow()

    // The app layer's PDF viewer reads these under its own names (two pages side by side apply in
    // landscape, as this layer's viewer applies bothSide).
    val volumeKeyPageTurn get() = volumeToPageMove
    val landscapeTwoPage get() = bothSide
    val pageTurningMethod get() = method
    val scrollAnimation get() = pageOverAnimation
    fun saveSettings() = saveSetting()

    private fun initializeSetting(setting: PdfSettings) {
        _colorSet.update { setting.colorSet }
        _brightness.update { setting.brightness }
        // Assigning the property saves at this point with the old values of the flows updated
        // after this line, so they are saved again once all are updated.
        canWriteHistory = setting.canWriteHistory
        _touchBlock.update { setting.touch }
        _keepScreenOn.update { setting.keepScreenOn }
        _method.update { setting.method }
        _bothSide.update { setting.bothSide }
        _volumeToPageMove.update { setting.volumeToPageMove }
        _pageOverAnimation.update { setting.pageOverAnimation }
        _controlBrightnessGesture.update { setting.controlBrightnessGesture }
        _isFirstVisiblePage.update { setting.isFirstVisiblePage }
        _captureMode.update { setting.captureMode }
        _bottomInfoType.update { setting.bottomInfoType }
        saveSetting()
    }

    private fun applySettings(value: PdfSettings) {
        _settings = value
        initializeSetting(value)
    }

    fun setSettings(settings: PdfSettings) {
        applySettings(settings)
    }

    /**
     * Builds the result from current flow values, so changes made through the setters show up even
     * if setSettings was never called again.
     */
    fun getSettings(): PdfSettings {
        return _settings.copy(
            brightness = _brightness.value,
            keepScreenOn = _keepScreenOn.value,
            canWriteHistory = canWriteHistory,
            method = _method.value,
            colorSet = _colorSet.value,
            touch = _touchBlock.value,
            bothSide = _bothSide.value,
            volumeToPageMove = _volumeToPageMove.value,
            pageOverAnimation = _pageOverAnimation.value,
            controlBrightnessGesture = _controlBrightnessGesture.value,
            isFirstVisiblePage = _isFirstVisiblePage.value,
            captureMode = _captureMode.value,
            bottomInfoType = _bottomInfoType.value,
        )
    }

    /**
     * Nothing is written when load() returns null. PDF values are merged into the stored EPUB
     * setting object, so its other fields stay as loaded.
     */
    fun saveSetting() {
        EpubSettingSaveLoadManager.load()?.let {
            val currentSettings = it
            val copied = currentSettings.copy(
                cssSetting = currentSettings.cssSetting.copy(
                    method = method.value,
                    colorSet = colorSet.value,
                    touch = touchBlock.value,
                    bothSide = bothSide.value,
                ),
                brightness = brightness.value,
                keepScreenOn = keepScreenOn.value,
                canWriteHistory = canWriteHistory,
                volumeKeyToPageMove = _volumeToPageMove.value,
                pageOverAnimation = pageOverAnimation.value,
                controlBrightnessGesture = _controlBrightnessGesture.value,
                isFirstVisiblePage = _isFirstVisiblePage.value,
                captureMode = _captureMode.value,
                bottomInfoType = _bottomInfoType.value,
            )
            EpubSettingSaveLoadManager.save(copied)
        }
    }

    /** 기기 밝기를 사용할 것인지에 대한 flag값을 변경하는 함수 **/
    fun setDeviceBrightFlag(flag: Boolean) {
        // Only the flag changes; both stored levels are kept, so switching back restores the
        // earlier value.
        _brightness.update { it.copy(isDeviceBright = flag) }
        saveSetting()
    }

    /** 선택된 특정 값에 대한 밝기를 설정하는 함수 **/
    fun setBrightness(brightness: Int) {
        _brightness.update {
            // With isDeviceBright true the value goes to setting, otherwise to device; for
            // example, on (false, 255, 255) with 100 the result is (false, 100, 255).
            when (it.isDeviceBright) {
                true -> it.copy(systemBrightness = brightness)

                false -> it.copy(brightness = brightness)
            }
        }
        saveSetting()
    }

    /** 현재 선택된 색상에 대한 정보를 변경하는 함수 **/
    fun setColorSet(colorSet: ViewerColorSet) {
        _colorSet.update { colorSet }
        saveSetting()
    }

    /** 화면 켜짐 유지에 대한 설정을 변경하는 함수 **/
    fun setKeepScreenOn(keepScreenOn: Boolean) {
        _keepScreenOn.update { keepScreenOn }
        saveSetting()
    }

    /** 현재 뷰어의 페이지 이동 방식을 변경하는 함수 **/
    fun setViewerPagerTurningMethod(method: ViewerPageTurningMethod) {
        _method.update { method }
        saveSetting()
    }

    /** 양면 보기에 대한 변경함수 **/
    fun setBothSide(bothSide: Boolean) {
        _bothSide.update { bothSide }
        saveSetting()
    }

    /** 볼륨 버튼을 이용한 좌우 페이지 이동 설정 변경 함수 **/
    fun setVolumeToPageMove(isVolumeToPageMove: Boolean) {
        _volumeToPageMove.update { isVolumeToPageMove }
        saveSetting()
    }

    /** 페이지 애니메이션 변경 함수 **/
    fun setPageOverAnimation(isAnimation: Boolean) {
        _pageOverAnimation.update { isAnimation }
        saveSetting()
    }

    /** 제스쳐를 해서 밝기를 조절할 것인지에 대해 설정하는 함수 **/
    fun setControlBrightnessGesture(flag: Boolean) {
        _controlBrightnessGesture.update { flag }
        saveSetting()
    }

    /** 첫 페이지 표시 여부 설정을 변경하는 함수 (저장하지 않음) **/
    fun setFirstVisiblePage(flag: Boolean) {
        // Does not call saveSetting, but any later setter's save will include this flag.
        _isFirstVisiblePage.update { flag }
    }

    /** 캡쳐 모드 설정 변경 함수 **/
    fun setCaptureMode(flag: Boolean) {
        _captureMode.update { flag }
        saveSetting()
    }

    fun setBottomInfoType(type: BottomInfoType) {
        _bottomInfoType.update { type }
        saveSetting()
    }

    /** Two pages side by side: PDF keeps one setting for it, read in both orientations. */
    val isTwoPagesInLandscape get() = bothSide
    val isTwoPages get() = bothSide
    val portraitTwoPage get() = bothSide
    /** Set when the viewer takes control again (the screen is kept on from then), then saved. */
    val settingsApplied get() = _keepScreenOn
    val captureModeState get() = captureMode
}
