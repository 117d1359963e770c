/*
 * Applies values emitted for a file-detail screen to that fragment's views, with the handling
 * chosen by kind. Kinds 0 and 2 take a list of downloads: they toggle the info text, the label and
 * the empty-state container, hand a copy of the list to the adapter, and then tell the view model
 * which content type was refreshed (audiobook for 0, klass for 2). Kind 1 and every other kind
 * take a pair and put its second element into the counts text. Every branch dereferences the
 * fragment's binding with !!, so it must run only while the view exists.
 */
package app.browse

import android.view.View
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.DownloadData

class ListStateObserver(private val fragment: FileDetailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<DownloadData>
                val isEmpty = list.isEmpty()

                fragment.binding!!.textViewFileInfo.visibility =
                    if (isEmpty) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                fragment.binding!!.linearListLabel.visibility =
                    if (isEmpty) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // Inverse of the two above, e.g. an empty list gives info and label GONE with the
                // container VISIBLE.
                fragment.binding!!.linearListContainer.visibility =
                    if (isEmpty) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                fragment.binding!!.recyclerView.isNestedScrollingEnabled = !isEmpty
                // With no adapter, the list update and refresh are skipped silently, yet
                // updateContents below still runs.
                fragment.adapter?.downloadList =
                    list.toMutableList()

                fragment.adapter?.notifyDataSetChanged()

                fragment.viewModel.updateContents(Common.ContentType.audiobook, true)
            }

            // The second element must be a String or the cast throws; the first element is never
            // read.
            1 -> fragment.binding!!.textViewFileInfo.text = fragment.getString(
                R.string.counts_lectures,
                (value as Pair<*, *>).second as String
            )

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<DownloadData>
                val isEmpty = list.isEmpty()
                fragment.binding!!.textViewFileInfo.visibility =
                    if (isEmpty) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                fragment.binding!!.linearListLabel.visibility =
                    if (isEmpty) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                fragment.binding!!.linearListContainer.visibility =
                    if (isEmpty) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                fragment.binding!!.recyclerView.isNestedScrollingEnabled = !isEmpty


                fragment.adapter?.downloadList =
                    list.toMutableList()

                fragment.adapter?.notifyDataSetChanged()

                // Identical to kind 0 except for the content type passed to the view model.
                fragment.viewModel.updateContents(Common.ContentType.klass, true)
            }

            else -> fragment.binding!!.textViewFileInfo.text = fragment.getString(
                R.string.counts_lectures,
                (value as Pair<*, *>).second as String
            )
        }
    }
}
