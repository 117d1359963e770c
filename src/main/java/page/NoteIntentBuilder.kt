package page

import android.content.Intent
import app.epub.viewer.EpubViewerFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager

/**
 * Fills the intent that opens the notes on a tablet (EpubTabletDialogActivity), picked by kind.
 * Kind 2 asks for the record tab at [anchorTab] with [highlight] serialized as the phone path
 * passes it; no highlight gives an empty string.
 */
class NoteIntentBuilder(
    private val fragment: EpubViewerFragment,
    private val highlight: EpubHighlight?,
    private val anchorTab: String,
    private val kind: Int
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (kind) {
            2 -> {
                intent.putExtra("key_bottom_tab", Common.EpubViewerTab.Record)
                intent.putExtra("key_anchor_tab", anchorTab)
                intent.putExtra("key_highlight_id", if (highlight == null) "" else EpubHighlightManager.highlightSerialize(highlight))
            }
        }
    }
}
