/*
 * Stores the status reply in the view model, even a null one, then asks for page 1 of status
 * contents for the reply's current time frame.
 */
package app.reading

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingStatusResponse

class StatusCallback(
    val viewModel: ReadingStatusViewModel,
    val periodType: Common.PeriodType
) : APIClient.Result<Any?> {

    override fun onSuccess(code: Int, data: Any?) {
        val statusResponse = data as ReadingStatusResponse?
        viewModel.statusResponse.value = statusResponse
        // A null reply gives a null time frame, so the contents request then carries no week,
        // month or year.
        viewModel.loadStatus(periodType, statusResponse?.current_time_frame, 1)
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
