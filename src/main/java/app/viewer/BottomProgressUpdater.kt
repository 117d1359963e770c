/*
 * Sets the two bottom progress labels to the given title and page strings, and hides each label
 * whose string is empty; nothing changes when the binding is null.
 */
package app.viewer

import androidx.core.view.isVisible

class BottomProgressUpdater(
    private val fragment: PdfViewerFragment
) {
    suspend operator fun invoke(progressText: Pair<String, String>) {
        val (title, page) = progressText
        fragment.binding?.textViewBottomLeftProgress?.apply {
            text = title
            isVisible = title.isNotEmpty()
        }
        fragment.binding?.textViewBottomRightProgress?.apply {
            text = page
            isVisible = page.isNotEmpty()
        }
    }
}
