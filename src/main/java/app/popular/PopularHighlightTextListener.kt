/*
 * Reacts to the expandable text in a popular-highlight row. Expanding it rewrites that row's state
 * in the view model's highlightsFlow. Tapping the text stores the highlight as the shared view
 * model's highlightRecordState and logs an analytics event when online. Outside detail_e_list, it
 * also opens a titled dialog whose callback is MultiWrapper(fragment, 8). Both holder callbacks
 * look up the owner fragment through the holder and do nothing when there is none.
 */
package app.popular

import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.support.MultiWrapper
import app.util.AppUtil
import epub.ui.state.EpubChildRecordUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.MoreTextView
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

class PopularHighlightTextListener(val holder: PopularHighlightViewHolder?) :
    MoreTextView.OnMoreTextViewListener {
    override fun onMore() {
        val owner = holder?.owner ?: return
        val state = holder.state
        val flow = (owner as EpubHotHighlightListFragment).viewModel.highlightsFlow
        // update swaps in a modified copy of the list, so collectors receive a new list instance.
        // The row is located by state.index, which must match its position in the flow's list.
        flow.update {
            it.toMutableList().apply {
                // Only the expanded row has isShowShare cleared, and every other row keeps its
                // state.
                this[state.index] = state.copy(isShowShare = false)
            }
        }
    }

    override fun onTextClick() {
        val owner = holder?.owner ?: return
        onTextClick(owner as EpubHotHighlightListFragment, holder.state)
    }

    /** [onTextClick] on [state], a row of [fragment]'s list; the list's own rows hand their text taps here. */
    fun onTextClick(fragment: EpubHotHighlightListFragment, state: EpubHotHighlightChildRecordUiState) {
        // Without a shared view model no record is stored, but the logging and dialog below still
        // run.
        fragment.sharedViewModel?.apply {
            // The range is serialized as a Dotted highlight over the row's offsets and highlight
            // id, alongside the row's clip code, content, page, index and percent.
            highlightRecordState = EpubChildRecordUiState(
                parseRange = EpubHighlightManager.highlightSerialize(
                    state.startOffset,
                    state.endOffset,
                    0,
                    EpubHighlightType.Dotted,
                    state.highlightId
                ),
                clipCode = state.clipCode,
                content = state.content,
                page = state.page,
                index = state.index,
                percent = state.percent
            )
        }
        if (!AppUtil.isOfflineMode()) {
            fragment.getProperties(fragment.viewModel.contentItem).also { hashMap ->
                hashMap["list"] = "popular_highlight"
                hashMap["text_index"] = state.percent
                val textContent = state.content
                hashMap["text"] =
                    if (textContent.length > 50) textContent.substring(0, 50) else textContent

                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_notes_detail_list_click", hashMap
                )
            }
        }
        // The detail_e_list location skips the dialog.
        if (fragment.where != "detail_e_list") {
            // With no context, the dialog falls back to light mode.
            val isDarkMode = fragment.context?.isDarkMode() ?: false
            CommonDialog(fragment.activity).apply {
                showTitledMessage(
                    if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                    fragment.getString(R.string.dialog),
                    fragment.getString(R.string.dialog_detail_page_title),
                    fragment.getString(R.string.dialog_detail_page_content),
                    fragment.getString(R.string.dialog_cancel),
                    onDialogCallback = MultiWrapper(fragment, 8)
                )
            }.show(true)
        }
    }

}
