/*
 * Gives the PDF viewer fragment its settings. Each getSettings call asks the injected
 * PdfSettingManager afresh, and this view model keeps no copy of its own.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.pdf

import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.PdfSettings
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfFileManager
import kr.co.quasanex.youngkangapp.scene.fragment.pdf.manager.PdfSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class PdfFragmentViewModel(
    private val pdfFileManager: PdfFileManager,
    private val epubCheckManager: EpubCheckManager,
    private val pdfSettingManager: PdfSettingManager
) : WelaaaBaseViewModel() {

    fun getSettings(): PdfSettings = pdfSettingManager.getSettings()
}
