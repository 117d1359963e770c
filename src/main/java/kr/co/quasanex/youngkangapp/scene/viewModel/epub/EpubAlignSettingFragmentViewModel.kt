/*
 * Gives an alignment settings screen access to an EpubSettingManager. Each setter passes its value
 * straight to the manager and returns the manager's result.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import epubcheck.EpubCheckManager

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class EpubAlignSettingFragmentViewModel(
    private val _epubSettingManager: EpubSettingManager,
    private val epubCheckManager: EpubCheckManager
) : WelaaaBaseViewModel() {
    /**
     * Exposes the same manager instance that was passed to the constructor.
     */
    val epubSettingManager: EpubSettingManager
        get() = _epubSettingManager

    fun setAlign(align: EpubAlign) = _epubSettingManager.setAlign(align)

    /**
     * Indent and margin Ints are passed on without range checks, so the manager alone decides
     * which values are valid.
     */
    fun setIndent(indent: Int) = _epubSettingManager.setIndent(indent)

    fun setLineSpacing(lineSpacing: EpubLineSpacing) = _epubSettingManager.setLineSpacing(lineSpacing)

    fun setSideMargin(margin: Int) = _epubSettingManager.setSideMargin(margin)

    fun setTopBottomMargin(margin: Int) = _epubSettingManager.setTopBottomMargin(margin)
}
