package app.curation

import android.view.View
import app.databinding.CurationItemBinding

/**
 * Runs after the curation header's description is laid out (its line count is known only then).
 * Kind 29: the More button shows only when the text runs past the tablet's four lines; a null
 * layout counts as 0 lines.
 */
class DescriptionLineCheck(private val binding: CurationItemBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            29 -> {
                val lineCount = binding.linkText.layout?.lineCount ?: 0
                binding.textViewMore.visibility = if (lineCount > 4) View.VISIBLE else View.GONE
            }
        }
    }
}
