/*
 * Applies a chosen viewer color set by writing it to the shared ViewerSettings color flow and then
 * saving the settings, so the save sees the new value. The session and settings properties point
 * at shared objects, not per-screen copies.
 */
package epub.viewer

import app.detail4.RequestTrackingViewModel as BaseViewModel

import app.epub.pdf.ViewerSettings
import app.playback.EpubSession
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class ViewerColorViewModel : BaseViewModel() {

    val appState = EpubSession.instance

    val settingsState = ViewerSettings

    fun setColorSet(colorSet: ViewerColorSet) {
        settingsState.colorSetFlow.update { colorSet }
        settingsState.saveSetting()
    }
}
