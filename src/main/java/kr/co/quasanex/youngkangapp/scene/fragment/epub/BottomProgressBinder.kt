/*
 * Sets the left and right bottom progress text views on the viewer binding from two strings. Each
 * view is shown only when its string is non-empty. As a function of the binding, it is handed to
 * the fragment's bind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.view.View
import app.databinding.EpubViewerBinding2 as EpubMainBinding

class BottomProgressBinder(private val leftValue: String, private val rightValue: String) : Function1<EpubMainBinding, Unit> {

    override fun invoke(binding: EpubMainBinding) {
        binding.textViewBottomLeftProgress.apply {
            // An empty string uses GONE rather than INVISIBLE, so that side takes no layout space.
            visibility = if (leftValue.isNotEmpty()) View.VISIBLE else View.GONE
            text = leftValue
        }
        binding.textViewBottomRightProgress.apply {
            visibility = if (rightValue.isNotEmpty()) View.VISIBLE else View.GONE
            text = rightValue
        }
    }
    
}
