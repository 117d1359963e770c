/*
 * Creates the viewer settings view model from the shared EpubSettingManager instance, the
 * EpubMySettingLoadManager object and a new EpubFontManager that reads asset and internal fonts.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubFontManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubMySettingLoadManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubViewerSettingFragmentViewModel

class EpubViewerSettingViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so the result is always an EpubViewerSettingFragmentViewModel
        // cast to T. Each call also builds fresh font helpers.
        return EpubViewerSettingFragmentViewModel(
            EpubSettingManager.getInstance(),
            EpubMySettingLoadManager,
            EpubFontManager(
                getAssetFonts = GetAssetFonts(),
                getInternalFonts = GetInternalFonts(),
            ),
        ) as T
    }

}
