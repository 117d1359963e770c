package app.popular

import android.view.View
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubParentRecordUiState

/**
 * What the rows of the highlight and memo list report to their screen: a long text to show in
 * full, a chapter row opened or closed, a record to delete, and the three-dot menu of a record
 * (anchored to the row's view).
 */
interface ChildClickListener {
    fun showMoreText(child: EpubChildRecordUiState)

    fun onStateChanged(state: EpubParentRecordUiState, currentPosition: Int)

    fun onItemDelete(child: EpubChildRecordUiState)

    fun showItemMenu(
        parent: EpubParentRecordUiState,
        child: EpubChildRecordUiState,
        currentPosition: Int,
        root: View
    )
}
