/*
 * Stores a curation result like CurationCallback does, then logs a detail-view tracking event
 * chosen by the saved main type.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse
import kr.co.quasanex.youngkangapp.common.Pref

internal class CurationMainTypeCallback(private val viewModel: CurationTrackingViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, obj: Any?) {
        val response = obj as CurationResponse? ?: return
        viewModel.curationResponse.setValue(response)

        // Only "KLASS" and "AUDIOBOOK" log an event; any other main type logs nothing. Tracking
        // runs after setValue, so the response is already stored when the event fires.
        val mainType = Pref.currentMainType
        when (mainType) {
            "KLASS" -> {
                viewModel.trackCurationClick("Curation_c_detail_view")
            }
            "AUDIOBOOK" -> {
                viewModel.trackCurationClick("Curation_a_detail_view")
            }
        }
    }
}
