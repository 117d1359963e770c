/*
 * Holds the injected EPUB settings manager and exposes that one instance under several aliases, so
 * every getter returns the same object.
 */
package app.epub.annotation

import app.detail4.RequestTrackingViewModel
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager

class EpubSettingViewModel(private val _epubSettingManager: EpubSettingManager) :
    RequestTrackingViewModel() {

    val settingManager = _epubSettingManager

    // the settings screen's collectors name the manager so
    val settings get() = settingManager

    val settingState get() = settingManager

    val epubSettingManager get() = settingManager
}
