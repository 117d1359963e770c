/*
 * Handles the try-reading dialog's buttons. Only the plain okClick acts: it logs the paper-book
 * event and opens data.paperbook_url with a VIEW intent. cancelClick and okClick(url) do nothing.
 */
package app.detail2

import android.content.Intent
import android.net.Uri
import app.dialog.DialogCallback
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class PaperbookDialogListener(
    private val adapter: ContentDetailAdapter,
    private val data: APIDetailContent.DetailData
) : DialogCallback {
    override fun cancelClick() {

    }

    override fun okClick(url: String?) {

    }

    override fun okClick() {
        TrackingLogic.logAnalyticsLogEvent(
            if (adapter.detailData.bookType == Common.BookType.EBOOK) "Detail_e_paperbook_click" else "Detail_paperbook_click",
            TrackingLogic.getContentsProperties(adapter.detailData)
        )

        // startActivity throws ActivityNotFoundException when no installed app can handle the
        // parsed URL.
        adapter.currentContext().startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse(data.paperbook_url)
            )
        )
    }

}
