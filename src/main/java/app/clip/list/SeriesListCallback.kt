/*
 * Fills the series list dialog from the series response. The subtitle gets the series title, the
 * title gets the contents count, and a new SeriesContentsAdapter highlights the dialog's contentId
 * and reports clicks back to the dialog. The list then scrolls to that content. Nothing is bound
 * when the dialog has no context or the response is null.
 */
package app.clip.list

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BaseToggleListBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APISeriesList

class SeriesListCallback(
    val dialog: SeriesListDialog
): APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: Any?) {
        val response = data as APISeriesList.Response?
        if (dialog.context == null || response == null) return

        (dialog.binding!! as BaseToggleListBinding).apply {
            subtitleView.text = response.series?.title
            titleView.text = response.series?.contents?.size.toString()

            // attachedContext is used when set; otherwise requireContext, which passes the context
            // check above.
            val context = dialog.attachedContext ?: dialog.requireContext()
            // A null series or contents list gives an empty adapter rather than skipping the
            // binding.
            val adapter = SeriesContentsAdapter(
                context,
                response.series?.contents ?: ArrayList(),
                dialog.contentId
            )
            adapter.listener = dialog
            recyclerList.adapter = adapter
            val layout = LinearLayoutManager(context)
            recyclerList.layoutManager = layout

            // scroll current list
            val nextIndex = response.series?.contents?.indexOfFirst {
                it.id == dialog.contentId
            } ?: 0
            recyclerList.scrollToPosition(nextIndex)

            val countStr = dialog.getString(
                R.string.accessibility_content_count,
                response.series?.contents?.size.toString()
            )
            // The accessibility text joins the series title with the formatted count string.
            val contentDescr = "${response.series?.title} $countStr"
            contentLayout.setContentDescription(contentDescr)
        }
    }
}
