/*
 * Fills the next-book teaser from the first list entry, and shows it only near the end of reading.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import androidx.core.view.isVisible
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.model.ContentData

internal suspend fun PdfMainFragment.showNextBook(contents: List<ContentData>) {
    val nextContent = contents.getOrNull(0) ?: return

    _binding?.run {
        // "97%" parses to 97; unreadable text counts as 0.
        val progress = textViewCurrentPercent.text.removeSuffix("%").toString().toIntOrNull() ?: 0
        showNextSeries(linearLayoutBottom.isVisible && progress >= 96)

        // Titles of 20 or more characters keep their first 20 and gain "···".
        textViewNextBookTitle.text =
            if (nextContent.title.length >= 20) nextContent.title.slice(0..19) + "···" else nextContent.title
        BindingUtils.loadUrl(imageViewNextBookThumbnail, nextContent.cover_image_url)
    }
}
