package app.epub.viewer

import androidx.fragment.app.Fragment

/** Viewer panel screen; closing it removes it from its fragment manager. */
class ViewerPanelFragment : Fragment() {
    fun closePanel() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
