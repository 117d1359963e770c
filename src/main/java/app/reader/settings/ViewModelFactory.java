/*
 * Supplies the settings view model to a ViewModelProvider, wiring in the shared setting manager
 * and a font loader over asset and internal fonts.
 */
package app.reader.settings;

import app.epub.annotation.ViewerSettingsViewModel;
import app.epub.viewer2.EpubFontLoader;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager;

/**
 * ViewModelFactory
 * 설정 뷰모델을 생성하는 팩토리 클래스
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    // 설정 뷰모델 생성
    @Override
    public final ViewModel create(Class cls) {
        // The requested class is ignored, so every call returns a ViewerSettingsViewModel, each
        // with a newly built font loader.
        EpubSettingManager instance = EpubSettingManager.Companion.getInstance();
        EpubFontLoader repo = new EpubFontLoader(new GetAssetFonts(), new GetInternalFonts());
        return new ViewerSettingsViewModel(instance, repo);
    }
}
