/*
 * Fills the next-book footer from the list's first item; an empty list changes nothing.
 */
package app.viewer

import android.view.View
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.ContentData

internal fun PdfViewerFragment.nextBookBinder(it: List<ContentData>) {
    it.getOrNull(0)?.let { nextBook ->
        binding?.let { binding ->
            val chapterText = binding.chapterText.text?.trim()?.toString()?.toIntOrNull() ?: 0
            // Chapter text that is blank or not an integer counts as 0, so the button shows only
            // when the bottom bar is visible and the value is at least 96.
            setNextButtonVisible(binding.linearLayoutBottom.visibility == View.VISIBLE && chapterText >= 96)
            binding.totalPagesText.text =
                if (nextBook.title.length < 20) {
                    nextBook.title
                } else {
                    "${nextBook.title.substring(0 until 20)}···"
                }
            BindingUtils.loadUrl(binding.imageViewNextBookThumbnail, nextBook.cover_image_url)
        }
    }
}
