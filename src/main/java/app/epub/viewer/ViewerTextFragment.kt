package app.epub.viewer

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Viewer screen that takes a text; the submitted text goes back to the opener as a fragment result. */
class ViewerTextFragment : Fragment() {
    fun onTextSubmit(text: String) {
        setFragmentResult("viewer_text", bundleOf("text" to text))
        parentFragmentManager.popBackStack()
    }
}
