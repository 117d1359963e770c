package epub.ui

import android.view.View

/**
 * Handles a tap on one EpubTextSelectionSmallBoxView button by action: 0 shows highlights, 1
 * copies, 2 runs an epub search, 3 invokes onSearchContent, and any other value opens the
 * highlight sheet. It reads the view's listener and state at tap time, so without a listener
 * nothing happens.
 */
class EpubTextSelectionSmallBoxClickListener(
    private val view: EpubTextSelectionSmallBoxView,
    private val action: Int
) : View.OnClickListener {

    // action is the index given by the box view for each of its buttons
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                view.listener?.showHighlights(view.state.type, false)
            }

            1 -> {
                view.listener?.onCopy(view.state.type)
            }

            2 -> {
                view.listener?.onClickEpubSearch(view.state.text)
            }

            3 -> {
                view.listener?.onSearchContent?.invoke(view.state.text)
            }

            else -> {
                view.listener?.showHighlightSheet(view.state.text, view.state.rect)
            }
        }

    }

}
