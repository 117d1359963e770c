package app.badge

import android.view.View
import app.epub.viewer.EpubViewerFragment2
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class DialogClickListener(
    private val sheet: HighlightSaveDialog,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 only dismisses; any other kind dismisses, then logs the highlight and navigates to it
     * (turning the pages removes the page that holds the sheet, and a sheet so removed can't dismiss).
     */
    override fun onClick(v: View) { when (kind) {
        0 -> {
            sheet.dismiss()
        }

        else -> {
            sheet.dismiss()
            (sheet.listener as EpubViewerFragment2?)?.run {
                sheet.viewModelState.also { highlight ->
                    val param = this.getProperties(bookViewModel.content).apply {
                        put(
                            "text_index",
                            highlight.highlight.percent.toString()
                        )
                        put(
                            "text", (if (highlight.highlight.content.length > 50) {
                                highlight.highlight.content.slice(0 until 50)
                            } else {
                                highlight.highlight.content
                            })
                        )
                    }
                    TrackingLogic.logAnalyticsLogEvent(
                        "Viewer_popular_highlight_list",
                        param,
                        true
                    )
                    onGoToHotHighlight(highlight.highlight.percent.toFloat())
                }
            }
        }
    } }
}
