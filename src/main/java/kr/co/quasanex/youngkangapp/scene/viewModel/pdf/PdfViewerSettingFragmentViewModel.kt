/*
 * Backs the PDF viewer-settings screen. Each setter passes a single option straight through to the
 * shared PdfSettingManager without keeping state here. The screen reads current values back
 * through settingManager and contentItem. On construction the view model also loads the user's
 * saved viewer presets from EpubMySettingLoadManager into a state flow.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.pdf

import epubcheck.EpubCheckManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubMySettingLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class PdfViewerSettingFragmentViewModel(
    private val checkManager: EpubCheckManager,
    private val pdfSettingManager: PdfSettingManager,
    private val epubMySettingLoadManager: EpubMySettingLoadManager
) : WelaaaBaseViewModel(){

    /**
     * Declared above the init block, so the flow already exists when initializeMySettings runs
     * during construction; it starts as an empty list.
     */
    private val _mySettings: MutableStateFlow<MutableList<MyViewerSettingData>> = MutableStateFlow(mutableListOf())

    /**
     * Read-only view of the same preset flow.
     */
    private val mySettings = _mySettings.asStateFlow()

    init {
        initializeMySettings()
    }

    /***
     * 내 보기설정 값 로드
     */
    private fun initializeMySettings(){
        // Every loaded preset is copied with isSelected set to false, so no preset starts out
        // marked as chosen. The load runs synchronously on the thread that creates the view model.
        _mySettings.update { epubMySettingLoadManager.load().map { it.copy(isSelected = false) }.toMutableList() }
    }

    /**
     * Returns an empty ContentData instead of null when the check manager holds no contents.
     */
    val contentItem get()= checkManager.getContents()?: ContentData()

    val settingManager get() = pdfSettingManager

    /***
     * 양면보기 셋팅
     */
    fun setBothSide(bothSide: Boolean){
        pdfSettingManager.setBothSide(bothSide)
    }

    /***
     * 화면 캡처 모드 설정
     */
    fun setCaptureMode(flag: Boolean){
        pdfSettingManager.setCaptureMode(flag)
    }

    /***
     * 조도 조절
     */
    fun setControlBrightnessGesture(flag: Boolean) {
        pdfSettingManager.setControlBrightnessGesture(flag)
    }

    /***
     *첫페이지 안내 설정
     */
    fun setFirstVisiblePage(flag: Boolean){
        pdfSettingManager.setFirstVisiblePage(flag)
    }
    /***
     * 화면 꺼짐 설정
     */
    fun setKeepLightOn(keepLightOn: Boolean){
        // The keep-light-on choice is stored as the manager's keep-screen-on setting.
        pdfSettingManager.setKeepScreenOn(keepLightOn)
    }

    /***
     * 당기는 방향으로 페이지 효과 표시
     */
    fun setPageOverAnimation(isAnimation: Boolean){
        pdfSettingManager.setPageOverAnimation(isAnimation)
    }

    /***
     * 페이지 이동방식 설정
     */
    fun setPageTurningMethod(method: ViewerPageTurningMethod){
        // Passes the chosen page-turning method through unchanged to the manager's
        // setViewerPagerTurningMethod.
        pdfSettingManager.setViewerPagerTurningMethod(method)
    }

    /***
     * 볼륨키로 페이지 이동
     */
    fun setVolumeToPageMove(isVolumeToPageMove: Boolean){
        pdfSettingManager.setVolumeToPageMove(isVolumeToPageMove)
    }
}
