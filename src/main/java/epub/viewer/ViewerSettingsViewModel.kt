package epub.viewer

import app.detail4.RequestTrackingViewModel as BaseViewModel

import app.epub.pdf.ViewerSettings
import app.epub.viewer2.MyViewerSettingsLoader
import app.playback.EpubSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class ViewerSettingsViewModel : BaseViewModel() {

    val appState = EpubSession.instance

    val settingsState = ViewerSettings

    val myViewerSettings = MyViewerSettingsLoader

    val settingsList = MutableStateFlow(mutableListOf<MyViewerSettingData>())

    init {
        // Saved settings start with flag cleared, so none is marked when the screen opens.
        settingsList.update {
            myViewerSettings.loadMySettings().map { it.copy(flag = false) }.toMutableList()
        }
    }

    fun setPageTurningMethod(method: ViewerPageTurningMethod) {
        // The method is stored before onSettingsChanged so listeners read the new value.
        settingsState.pageTurningMethod.update { method }
        settingsState.onSettingsChanged()
    }

    /**
     * Falls back to an empty ContentData when no book is loaded, so callers never get null.
     */
    fun getContentData(): ContentData = appState.contents ?: ContentData()
}
