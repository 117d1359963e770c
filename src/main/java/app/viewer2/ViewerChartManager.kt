package app.viewer2

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.scene.viewModel.pdf.PdfViewerViewModel

/**
 * Feeds the PDF viewer's table of contents into the chapter sheet that is showing. The sheet
 * repoints these fields each time its view starts.
 */
object ViewerChartManager {
    var viewModel: PdfViewerViewModel? = null
    var viewLifeCycleOwner: LifecycleOwner? = null
    var fragment: ViewerSettingFragment? = null

    /** Each new contents list replaces the chapter list and the whole list is redrawn. */
    suspend fun collectChapterUIState() {
        val viewModel = viewModel ?: return
        viewModel.tableOfContents.collectLatest { list ->
            fragment?.chapterAdapter?.run {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
        }
    }
}
