/*
 * Handles the two buttons on a popular-highlight row: type 0 shares the highlight, and any other
 * type asks whether to clear it. Both branches read the record last bound into the holder's state,
 * and both do nothing when the holder has no fragment.
 */
package app.detail2

import android.view.View
import androidx.fragment.app.DialogFragment
import app.badge.HighlightColorSheet
import app.badge.ShareOptionsDialog
import app.detail.StateOkClickListener
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet

class HighlightActionListener(private val type: Int, private val holder: HighlightViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // state is lateinit, so reading it before the row's first bind throws
                // UninitializedPropertyAccessException.
                holder.fragment?.let { fragment ->
                    val state = holder.state
                    // The record is rebuilt as a yellow highlight under the current user id. The
                    // cid is empty when the fragment has no content data, and fields the record
                    // does not carry get 0 or empty strings.
                    val highlight = EpubHighlight(
                        Pref.welaaaUserId,
                        0,
                        state.highlightId,
                        fragment.contentData?.cid ?: "",
                        "",
                        state.content,
                        EpubHighlightType.Yellow,
                        state.endOffset,
                        state.startOffset,
                        state.percent,
                        "",
                        state.chapter,
                        state.page,
                        state.href,
                        state.chapterTitle,
                        state.clipCode
                    )
                    // Tablets get the dialog, phones the bottom sheet
                    val baseSheet: DialogFragment = if (Common.isTablet(fragment.requireContext())) {
                        // Both branches make the fragment the listener of the sheet, so the
                        // fragment receives whatever the user picks.
                        ShareOptionsDialog(highlight, ViewerColorSet.White, true)
                            .also { sheet -> sheet.listener = fragment }
                    } else {
                        HighlightColorSheet(highlight, ViewerColorSet.White, true)
                            .also { sheet -> sheet.listener = fragment }
                    }
                    // The properties start from the fragment's content data, or from an empty
                    // ContentData when none is loaded, and then get the highlight's position and
                    // text.
                    val properties =
                        fragment.getProperties(fragment.contentData ?: ContentData()).apply {
                            put("text_index", state.percent)
                            // Text longer than 50 is cut to 50 characters; text of exactly 50 is
                            // logged whole.
                            put(
                                "text",
                                if (state.content.length > 50) state.content.substring(
                                    0, 50
                                ) else
                                    state.content
                            )
                        }
                    // The share event is logged before the sheet is shown, so the tap is recorded
                    // even if the user dismisses the sheet.
                    TrackingLogic.logAnalyticsLogEvent(
                        "Detail_e_popular_highlight_share",
                        properties
                    )
                    // Showing the sheet through the child fragment manager ties its lifecycle to
                    // this fragment.
                    baseSheet.show(
                        fragment.childFragmentManager,
                        "bottom_sheet_share"
                    )
                }
            }

            else -> {
                holder.fragment?.let { fragment ->
                    val state = holder.state
                    // Confirming the dialog is handled by StateOkClickListener, which gets the
                    // fragment and the bound record.
                    CommonDialog(
                        fragment.activity
                    ).apply {
                        showDetailedDialog(
                            title = fragment.getString(R.string.fmt_ok),
                            message = fragment.getString(R.string.fmt_cancel),
                            btnOkTitle = fragment.getString(R.string.fmt_clear_popular_highlights),
                            onDialogCallback = StateOkClickListener(fragment, state)
                        )
                    }.showDialog(true)

                }
            }
        }

    }
}
