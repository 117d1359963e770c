/*
 * Handles a click with one of three actions picked by clickType, and each action ends with an
 * analytics event. 0 opens an informational dialog built from an inflated layout, 1 requests a
 * fresh random quote through the host's view model, and any other value asks the host to show the
 * quote inquiry.
 */
package app.privadex

import android.view.LayoutInflater
import android.view.View
import app.reading.RandomQuoteCallback
import app.dialog.CommonDialog
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.APIMyReadingRandomQuote

class PrivaDexClickListener(
    val host: PeriodSelectEvent,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Inflating with a null parent means the root's layout params are not resolved
                // against a container, so the dialog receives the bare view.
                val layout = LayoutInflater.from(host.getContext()).inflate(2131558683, null)
                val dialog = CommonDialog(host.requireActivity())
                dialog.showCustomDialog(Common.Mode.LightMode, layout!!, host.getString(2131886888), DialogCallback {})
                dialog.showDialog(false)
                TrackingLogic.logAnalyticsLogEvent("Myreading_information_click", ("type") to ("나모독"))
            }
            1 -> {
                val viewModel = host.viewModel
                // The request and its RandomQuoteCallback both receive the host's view model. This
                // listener makes no UI change itself.
                APIMyReadingRandomQuote.Request().send(viewModel, RandomQuoteCallback(viewModel), true)
                TrackingLogic.logAnalyticsLogEvent("Myreading_saying_refresh_click", emptyMap())
            }
            else -> {
                host.showQuoteInquiry()
                TrackingLogic.logAnalyticsLogEvent("Myreading_saying_inquiry_click", ("type") to ("상단배너"))
            }
        }
    }
}
