/*
 * Switches the viewer between page turning and scrolling when one of two options is tapped: mode 0
 * selects Page and any other mode selects Scroll. A tap that matches ViewerSettings.pageTurnState
 * does nothing, so repeat taps neither log nor animate again. Otherwise the listener updates the
 * dialog's selection, stores the method through the view model, logs an event and runs the
 * dialog's transition.
 */
package app.viewer2

import android.view.View
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import app.epub.pdf.ViewerSettings

class PageTurningListener(
    val viewer: ViewerSettingsDialog,
    val trackingParams: HashMap< String, String?>,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if(ViewerSettings.pageTurnState.value !is ViewerPageTurningMethod.Page){
                    viewer.updatePageTurningSelection(ViewerPageTurningMethod.Page)
                    viewer.viewModel.setPageTurningMethod(ViewerPageTurningMethod.Page)
                    // trackingParams is changed in place, so the caller's map keeps the last
                    // choice under "viewpage".
                    trackingParams["viewpage"] = "page"
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        trackingParams
                    )
                    viewer.animatePageTurning(ViewerPageTurningMethod.Page)
                }
            }

            else -> {
                if(ViewerSettings.pageTurnState.value !is ViewerPageTurningMethod.Scroll){
                    viewer.updatePageTurningSelection(ViewerPageTurningMethod.Scroll)
                    viewer.viewModel.setPageTurningMethod(ViewerPageTurningMethod.Scroll)
                    trackingParams["viewpage"] = "scroll"
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_viewer_detail_click",
                        trackingParams
                    )
                    viewer.animatePageTurning(ViewerPageTurningMethod.Scroll)
                }
            }
        }
    }
}
