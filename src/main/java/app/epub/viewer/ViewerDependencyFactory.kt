/*
 * Supplies an object chosen by type on each call: the parent fragment, a new HighlightAdapter with
 * notesFragment set to this fragment, or a new TextListPopup.
 */
package app.epub.viewer

import app.popular.HighlightAdapter
import app.popular.TextListPopup
import kotlin.Function0

class ViewerDependencyFactory(private val owner: NotesFragment, private val type: Int) :
    Function0<Any?> {

    override fun invoke(): Any = when (type) {
        0 -> owner.requireParentFragment()
        1 -> HighlightAdapter().apply { notesFragment = owner }
        else -> TextListPopup(owner.requireContext())
    }
}
