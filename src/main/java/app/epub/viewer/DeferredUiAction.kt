/*
 * Runs one deferred UI action, chosen by kind, as a no-argument function. Kind 0 logs an analytics
 * event for saving a popular highlight, recording the record's percent and its trimmed text. If
 * the fragment's view binding still exists, it then shows a save snackbar styled for dark or light
 * mode. Any other kind passes target and payload as strings, with the dark-mode flag, to
 * EpubSession.trackViewerOpen.
 */
package app.epub.viewer

import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import epub.ui.EpubHotHighlightChildRecordUiState
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar

class DeferredUiAction(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
    val darkMode: Boolean
) : () -> Unit {
    override fun invoke() {
        // Kind 0 expects an EpubHotHighlightListFragment target and a highlight record payload. Any other
        // kind expects two Strings. A wrong type throws ClassCastException.
        when (this.kind) {
            0 -> {
                val epubHotHighlightChildRecordUiState = this.payload as EpubHotHighlightChildRecordUiState
                val fragment = this.target as EpubHotHighlightListFragment
                val map = fragment.getProperties(
                    fragment.viewModel.contentItem
                )
                map.put("text_index", epubHotHighlightChildRecordUiState.percent)
                var text = epubHotHighlightChildRecordUiState.content
                // substring with IntRange(0, 50) keeps indices 0 through 50 inclusive, so an
                // 80-character content is logged as its first 51 characters, and content of 50 or
                // fewer characters is logged whole.
                if (text.length > 50) {
                    text = text.substring(
                        IntRange(0, 50)
                    )
                }
                map.put("text", text)
                TrackingLogic.logAnalyticsLogEvent(
                    "Detail_e_popular_highlight_list_save",
                    map
                )

                val binding = fragment._binding
                // A destroyed view leaves the binding null: the event is still logged, but no
                // snackbar is shown.
                if (binding != null) {
                    val snackBarText = fragment.getString(R.string.common_snackbar_save)
                    val snackBar = WelaaaSnackBar.make(snackBarText, binding.root.rootView)
                    snackBar.setPadding(top = 50.0f)
                    val mode: Common.Mode = when (this.darkMode) {
                        true -> Common.Mode.DarkMode
                        false -> Common.Mode.LightMode
                    }
                    snackBar.show(mode)
                }
            }

            else -> {
                EpubSession.trackViewerOpen(
                    this.target as String,
                    this.payload as String,
                    this.darkMode
                )
            }
        }
    }
}
