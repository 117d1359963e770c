package app.share

import android.content.Intent
import app.epub.viewer.EpubViewerFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.toJson

/**
 * Fills the intent that opens the share-by-image screen on a tablet (EpubTabletDialogActivity),
 * picked by kind. Kind 7 passes [text] with the current chapter title, the reading percent and the
 * book's content item, from the viewer.
 */
class ShareIntentConfigurer(
    private val kind: Int,
    private val text: String,
    private val fragment: EpubViewerFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (kind) {
            7 -> {
                val viewModel = fragment.viewModel
                intent.putExtra("key_bottom_tab", Common.EpubViewerTab.ShareByImage)
                intent.putExtra("key_search_keyword", text)
                intent.putExtra("key_chapter_title", viewModel.currentLink.value.title)
                intent.putExtra("key_total_percent", viewModel.progressPercent)
                intent.putExtra("key_content_item", viewModel.contentData.toJson())
                intent.putExtra("key_which", "viewer")
            }
        }
    }
}
