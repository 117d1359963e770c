/*
 * Supplies the EPUB look-setting screen's view model, wiring it to the setting manager singleton,
 * EpubCheckManager, and a font manager built from asset and internal font sources.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import epubcheck.EpubCheckManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubFontManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubLookSettingFragmentViewModel

class EpubLookSettingViewModelFactory : ViewModelProvider.Factory {
    /**
     * Returns the same view model type whatever modelClass asks for, so the unchecked cast holds
     * only for EpubLookSettingFragmentViewModel requests.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 첫 번째 인자는 기본값 사용
        @Suppress("UNCHECKED_CAST") return EpubLookSettingFragmentViewModel(EpubSettingManager.getInstance(), EpubCheckManager, EpubFontManager(getAssetFonts = GetAssetFonts(), getInternalFonts = GetInternalFonts())) as T
    }
}
