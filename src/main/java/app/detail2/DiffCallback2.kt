/*
 * Supplies DiffUtil's identity and content checks for lists of several item kinds. The
 * constructor's type picks the class that both items are cast to, so a list holding any other
 * class throws ClassCastException.
 */
package app.detail2

import androidx.recyclerview.widget.DiffUtil
import app.popular.BackgroundUiState
import epub.ui.EpubHotHighlightChildRecordUiState
import epub.ui.state.BottomInfoUiState
import epub.ui.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState.EpubTTSBoxUiState as EpubUiState
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

class DiffCallback2(private val type: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * Contents are compared with each class's own equals. Types 0 and 3 behave the same, and any
     * type above 6 or below 0 falls through to Badge.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem as EpubHotHighlightChildRecordUiState == newItem as EpubHotHighlightChildRecordUiState
            1 -> oldItem as BottomInfoUiState == newItem as BottomInfoUiState
            2 -> oldItem as EpubFontBoxUiState == newItem as EpubFontBoxUiState
            3 -> oldItem as EpubHotHighlightChildRecordUiState == newItem as EpubHotHighlightChildRecordUiState
            4 -> oldItem as EpubUiState == newItem as EpubUiState
            5 -> oldItem as BackgroundUiState == newItem as BackgroundUiState
            6 -> oldItem as Theme == newItem as Theme
            else -> oldItem as Badge == newItem as Badge
        }
    }

    /**
     * Identity uses a key field where one exists: highlightId, the font family or id. Types 1, 4
     * and 5 compare whole objects, so an edited item counts as a different item and is shown as a
     * removal plus an insertion, not as a change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as EpubHotHighlightChildRecordUiState).highlightId == (newItem as EpubHotHighlightChildRecordUiState).highlightId
            1 -> oldItem as BottomInfoUiState == newItem as BottomInfoUiState
            2 -> (oldItem as EpubFontBoxUiState).font.fontFamily == (newItem as EpubFontBoxUiState).font.fontFamily
            3 -> (oldItem as EpubHotHighlightChildRecordUiState).highlightId ==
                    (newItem as EpubHotHighlightChildRecordUiState).highlightId
            4 -> oldItem as EpubUiState == newItem as EpubUiState
            5 -> oldItem as BackgroundUiState == newItem as BackgroundUiState
            6 -> (oldItem as Theme).id == (newItem as Theme).id
            else -> (oldItem as Badge).id == (newItem as Badge).id
        }
    }
}
