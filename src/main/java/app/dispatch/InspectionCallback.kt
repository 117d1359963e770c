/*
 * Handles the inspection lookup result: while inspection is on, it shows a popup with the returned
 * URL; otherwise it sends the platform version request and hands the reply to
 * VersionCheckCallback.
 */
package app.dispatch

import app.webview.PopupData
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIInspection
import kr.co.quasanex.youngkangapp.connection.request.APIPlatformVersion
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

/** 점검 조회 → 점검 중이면 점검 팝업, 아니면 버전 체크로 분기. */
internal class InspectionCallback(
    private val activity: SplashActivity,
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, obj: Any?) {
        // A null result ends the flow with neither a popup nor a version check.
        val data = obj as APIInspection.InspectionData? ?: return
        // A null is_inspection counts as not under inspection and leads to the version check.
        if (data.is_inspection == true) {
            val popupData = PopupData()
            popupData.url = data.popup_url ?: ""

            activity.showPopup(popupData)
        } else {
            APIPlatformVersion.Request().send(activity, VersionCheckCallback(activity))
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
