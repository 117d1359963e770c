/*
 * Handles clicks on the try-reading, author and publisher controls of the content-detail screen,
 * and kind picks the action. Kind 0 logs an event and opens a try-reading dialog whose confirm
 * button is handled by PaperbookDialogListener. Kinds 1 and 2 start an author search and log it.
 * Every other value starts a publisher search, including the default 3 from the secondary
 * constructor. Each branch picks an e-book or other event name from the adapter's detailData and
 * builds its properties through TrackingLogic.
 */
package app.detail2

import android.view.View
import app.dialog.CommonDialog
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class DetailClickListener(
    private val kind: Int,
    private val adapter: ContentDetailAdapter,
    private val data: APIDetailContent.DetailData
) : View.OnClickListener {
    constructor(adapter: ContentDetailAdapter, data: APIDetailContent.DetailData) : this(
        3,
        adapter,
        data
    )

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                TrackingLogic.logAnalyticsLogEvent(
                    if (adapter.detailData.bookType == Common.BookType.EBOOK) "Detail_e_paperbook_try_click" else "Detail_paperbook_try_click",
                    TrackingLogic.getContentsProperties(adapter.detailData)
                )
                // The cast requires the adapter's context to be a FragmentStackActivity; any other
                // context throws ClassCastException.
                CommonDialog(adapter.currentContext() as FragmentStackActivity)
                    .apply {
                        showDetailedDialog(
                            mode = Common.Mode.LightMode,
                            title = adapter.currentContext().getString(R.string.main_try_reading_title),
                            message = adapter.currentContext().getString(R.string.main_try_reading_desc),
                            btnOkTitle = adapter.currentContext().getString(R.string.main_try_reading_confirm),
                            btnCancelTitle = adapter.currentContext().getString(R.string.main_try_reading_cancel),
                            onDialogCallback = PaperbookDialogListener(adapter, data)
                        )
                    }.showDialog(true)
            }

            1 -> {
                // When the teacher has no name, the search still runs, with an empty query.
                adapter.startSearch(
                    data.teacher?.name ?: "",
                    Common.SearchProperty.AUTHOR
                )
                val eventName =
                    if (adapter.detailData.bookType == Common.BookType.EBOOK) "Detail_e_author_click" else "Detail_author_click"
                val contentsProperties = TrackingLogic.getContentsProperties(adapter.detailData)
                // The event is logged only when the teacher has a name, so a click on a nameless
                // author starts a search but records nothing.
                data.teacher?.name?.let {
                    contentsProperties.put("author_name", it)
                    contentsProperties.put("button_location", "콘텐츠정보")
                    TrackingLogic.logAnalyticsLogEvent(eventName, contentsProperties)
                }

            }

            2 -> {
                adapter.startSearch(
                    data.teacher?.name ?: "",
                    Common.SearchProperty.AUTHOR
                )
                val eventName =
                    if (adapter.detailData.type == "eBook".lowercase()) "Detail_e_author_click" else "Detail_author_click"
                val contentsProperties = TrackingLogic.getContentsProperties(adapter.detailData)
                data.teacher?.name?.let {
                    contentsProperties.put("author_name", it)
                    contentsProperties.put("button_location", "콘텐츠정보")
                    TrackingLogic.logAnalyticsLogEvent(eventName, contentsProperties)
                }
            }

            else -> {
                // With no publisher, no search starts, but the event below is still logged, with
                // an empty book_publisher.
                data.publisher?.let {
                    adapter.startSearch(it.name ?: "", null)
                }
                TrackingLogic.logAnalyticsLogEvent(
                    if (adapter.detailData.bookType == Common.BookType.EBOOK) "Detail_e_publisher_click" else "Detail_publisher_click",
                    TrackingLogic.getContentsProperties(adapter.detailData).apply {
                        put(
                            "book_publisher", data.publisher?.name ?: ""
                        )
                    }
                )
            }
        }
    }
}
