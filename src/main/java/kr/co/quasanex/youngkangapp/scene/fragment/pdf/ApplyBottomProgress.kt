/*
 * Shows the two bottom progress strings and hides each text view whose string is empty. Nothing
 * happens once the binding is null.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.pdf

import android.view.View

internal fun PdfMainFragment.applyBottomProgress(progress: Pair<String, String>) {
    val (left, right) = progress
    _binding?.apply {
        textViewBottomLeftProgress.text = left
        textViewBottomLeftProgress.visibility = if (left.isNotEmpty()) View.VISIBLE else View.GONE
        textViewBottomRightProgress.text = right
        textViewBottomRightProgress.visibility = if (right.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
