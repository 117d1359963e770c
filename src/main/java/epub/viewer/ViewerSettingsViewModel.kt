/*
 * Backs the viewer settings screen on top of the shared EpubSession, ViewerSettings and
 * MyViewerSettingsLoader objects. On creation it fills settingsList with the saved personal
 * settings. A page-turning change goes to the shared page-turn flow and is then saved. The
 * overload that takes properties also records an analytics event. getContentData falls back to an
 * empty ContentData when the session has no contents.
 */
package epub.viewer

import app.detail4.RequestTrackingViewModel as BaseViewModel

import app.epub.pdf.ViewerSettings
import app.epub.viewer2.MyViewerSettingsLoader
import app.playback.EpubSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

class ViewerSettingsViewModel : BaseViewModel() {

    val appState = EpubSession.instance

    val settingsState = ViewerSettings

    val myViewerSettings = MyViewerSettingsLoader

    val settingsList = MutableStateFlow(mutableListOf<MyViewerSettingData>())

    /**
     * Each loaded entry is copied with isSelected set to false, so no saved setting starts out
     * selected, whatever its stored flag.
     */
    init {
        settingsList.update {
            myViewerSettings.loadMySettings().map { it.copy(isSelected = false) }.toMutableList()
        }
    }

    fun setPageTurningMethod(method: ViewerPageTurningMethod) {
        settingsState.pageTurnFlow.update { method }
        settingsState.saveSetting()
    }

    /**
     * The same change picked on the settings sheet: it is applied, then logged as a viewer detail
     * click with the chosen mode under "viewpage".
     */
    fun setPageTurningMethod(method: ViewerPageTurningMethod, properties: HashMap<String, Any>) {
        setPageTurningMethod(method)
        // Every method other than Page is logged as scroll, and the key is added to the caller's
        // own map.
        properties["viewpage"] = if (method is ViewerPageTurningMethod.Page) "page" else "scroll"
        TrackingLogic.logAnalyticsLogEvent("Viewer_viewer_detail_click", properties)
    }

    fun getContentData(): ContentData = appState.contents ?: ContentData()
}
