/*
 * Backs the PDF look-settings screen. Each setter hands one value straight to the shared
 * PdfSettingManager, and this view model keeps no state of its own. The screen reads current
 * values back through settingManager and reads the open content through contentItem.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.pdf

import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class PdfLookSettingFragmentViewModel constructor(
    private val epubCheckManager: EpubCheckManager,
    private val pdfSettingManager: PdfSettingManager
): WelaaaBaseViewModel() {

    /**
     * Falls back to an empty ContentData when the check manager has no contents, so callers never
     * get null here.
     */
    val contentItem get() = epubCheckManager.getContents()?: ContentData()

    val settingManager get() = pdfSettingManager

    fun setBrightness(brightness: Int){
        pdfSettingManager.setBrightness(brightness)
    }

    fun setCanWriteHistory(history: Boolean){
        // This option is written to the manager's property directly, while the other options go
        // through setter methods.
        pdfSettingManager.canWriteHistory = history
    }

    fun setColorSet(colorSet: ViewerColorSet){
        pdfSettingManager.setColorSet(colorSet)
    }

    fun setDeviceBrightFlag(flag: Boolean)
    {
        pdfSettingManager.setDeviceBrightFlag(flag)
    }

}
