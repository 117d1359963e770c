/*
 * Handles taps on the three icons of a popular-highlight row, choosing the behaviour from the
 * action code the holder assigned. Code 0 saves the highlight, 1 opens a share sheet, and any
 * other code speaks the quote with text-to-speech. The View.OnClickListener entry reads the owner
 * fragment and current state from the holder, then delegates to the two-argument onClick, which
 * the list can also call directly. Sharing, and speech when online, log analytics events carrying
 * the quote's percent and at most 50 characters of its text.
 */
package app.popular

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.badge.HighlightColorSheet
import app.badge.ShareOptionsDialog
import app.dialog.CommonDialog
import app.epub.viewer.BookStateDialogListener
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import app.epub.viewer.PopularHighlightSaveJob
import app.epub.viewer.TtsListBindingCallback
import app.util.AppUtil
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.tts.model.OnnxFileState
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

class PopularHighlightClickListener(val holder: PopularHighlightViewHolder?, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A row without an owner fragment ignores clicks; the cast below assumes every
        // owner is an EpubHotHighlightListFragment and throws otherwise.
        val owner = holder?.owner ?: return
        onClick(owner as EpubHotHighlightListFragment, holder.state)
    }

    /** Runs the icon's action on [state], a row of [fragment]'s list; the list's own rows hand their taps here. */
    fun onClick(fragment: EpubHotHighlightListFragment, state: EpubHotHighlightChildRecordUiState) {
        when (action) {
            0 -> {
                // With no context, the dialogs fall back to light mode.
                val isDarkMode = fragment.context?.isDarkMode() ?: false
                // When where equals detail_e_list, the save runs through BookStateDialogListener
                // after a confirmation dialog. From anywhere else, the save job starts
                // immediately.
                if (fragment.where == "detail_e_list") {
                    CommonDialog(fragment.activity).apply {
                        showGravityMessage(
                            if (isDarkMode) Common.Mode.DarkMode else Common.Mode.LightMode,
                            title = fragment.getString(R.string.dialog_state),
                            message = fragment.getString(R.string.dialog_hot_highlight_title),
                            btnText = fragment.getString(R.string.hot_highlight_save),
                            onDialogCallback = BookStateDialogListener(fragment, state, isDarkMode)
                        )
                    }.show(true)
                } else {
                    // The save job runs in the view lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        PopularHighlightSaveJob(
                            fragment,
                            state,
                            isDarkMode
                        ).invoke()
                    }
                }
            }

            1 -> {
                // The highlight to share copies the row's id, offsets, percent, chapter, page,
                // chapter title, href and clip code. It takes the user id from Pref and is typed
                // Yellow.
                val highlight = EpubHighlight(
                    Pref.welaaaUserId,
                    0,
                    state.highlightId,
                    fragment.bookId,
                    "",
                    state.content,
                    EpubHighlightType.Yellow,
                    state.startOffset,
                    state.endOffset,
                    state.percent,
                    "",
                    state.chapter,
                    state.page,
                    state.chapterTitle,
                    state.href,
                    state.clipCode
                )
                val fromDetail = fragment.where == "detail_e_list"
                // From the detail_e_list location the sheet uses the White color set; elsewhere it
                // follows the viewer's current color setting.
                val shareSets = if (fromDetail) ViewerColorSet.White else fragment.viewModel.settingManager.colorSet.value
                // Tablets get ShareOptionsDialog and phones get HighlightColorSheet, and both
                // report back to the fragment.
                val sheet: DialogFragment = if (Common.isTablet(fragment.requireContext())) {
                    ShareOptionsDialog(highlight, shareSets, fromDetail).also { it.listener = fragment }
                } else {
                    HighlightColorSheet(highlight, shareSets, fromDetail).also { it.listener = fragment }
                }
                // When the fragment has no contentData, an empty ContentData is used so the share
                // event is still logged.
                fragment.getProperties(fragment.contentData ?: ContentData()).also { hashMap ->
                    hashMap["text_index"] = state.percent
                    val textContent = state.content
                    // Long text is cut to 50 characters, e.g. a 60-character quote logs its first
                    // 50.
                    hashMap["text"] =
                        if (textContent.length > 50) textContent.substring(0, 50) else textContent

                    TrackingLogic.logAnalyticsLogEvent(
                        "Detail_e_popular_highlight_list_share",
                        hashMap
                    )
                }
                // The sheet is shown through the child fragment manager, which ties it to this
                // fragment.
                sheet.show(fragment.childFragmentManager, "bottom_sheet_share")
            }

            else -> {
                fragment.withBinding(TtsListBindingCallback(fragment, 0))
                // Playback is stopped and reset before the check below. Tapping the row that is
                // already playing therefore only stops it, while tapping any other row queues and
                // plays its text.
                fragment.ttsManager.stopPlayback()
                fragment.ttsManager.reset()
                if (!state.isTTSPlaying) {
                    val holderTtsManager = fragment.ttsManager

                    val text = state.content
                    val index = state.index

                    // The row's text and index are copied into a fresh EpubTTSInfo for the queue
                    // entry.
                    val holderTtsInfo = EpubTTSInfo(text, index)
                    val ttsList = holderTtsManager.ttsList
                    // The new entry starts with OnnxFileState.Empty and a null second argument,
                    // and playNext(false) then picks it up from ttsList.
                    ttsList.add(
                        OnnxTTS(
                            OnnxFileState.Empty,
                            null,
                            EpubTTSInfo(holderTtsInfo.text, holderTtsInfo.index)
                        )
                    )
                    fragment.ttsManager.playNext(false)

                    // Speech analytics are skipped in offline mode, while the speech itself still
                    // plays.
                    if (!AppUtil.isOfflineMode()) {
                        fragment.getProperties(fragment.viewModel.contentItem).also { hashMap ->
                            hashMap["location"] = fragment.where
                            hashMap["text_index"] = state.percent
                            // slice(0 until 50) keeps the same first 50 characters that the share
                            // branch takes with substring.
                            hashMap["text"] =
                                if (text.length > 50) text.slice(0 until 50) else text

                            TrackingLogic.logAnalyticsLogEvent(
                                "Popular_highlight_TTS_play_list_click",
                                hashMap
                            )
                        }
                    }

                }
            }
        }
    }
}
