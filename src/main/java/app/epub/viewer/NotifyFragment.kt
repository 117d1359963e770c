package app.epub.viewer

import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.SaveSnackBarFirst
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState

/**
 * Tells the hot-highlight list that [state] was saved: kind 0 shows the saved snackbar in the
 * given theme and refreshes the record counts of the surrounding pages.
 */
class NotifyFragment(
    private val kind: Int,
    private val fragment: EpubHotHighlightListFragment,
    private val state: EpubHotHighlightChildRecordUiState,
    private val darkMode: Boolean,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                SaveSnackBarFirst(fragment, darkMode).run()
                fragment.sharedViewModel?.loadRecordCount()
            }
        }
    }
}
