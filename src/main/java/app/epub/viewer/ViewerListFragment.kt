package app.epub.viewer

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Viewer list screen; a chosen keyword goes back to the opener as a fragment result. */
class ViewerListFragment : Fragment() {
    fun onKeyword(keyword: String) {
        setFragmentResult("viewer_keyword", bundleOf("keyword" to keyword))
    }
}
