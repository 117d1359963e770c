package app.privadex

import app.databinding.MainTabsBindingBase
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryStatus

/**
 * End of the fade-out of one summary line of PeriodSelectEvent: the line (0 the header, any other
 * value the body) takes the text of the next status and fades back in.
 */
class StatusFadeAction(
    private val binding: MainTabsBindingBase,
    private val status: ReadingSummaryStatus,
    private val line: Int
) : Runnable {
    override fun run() {
        val view = if (line == 0) binding.titleFour else binding.titleFive
        view.text = if (line == 0) status.summaryHeader else status.summaryBody
        view.animate().alpha(1f).setDuration(500)
    }
}
