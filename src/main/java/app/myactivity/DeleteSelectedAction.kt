package app.myactivity

import app.dialog.DialogCallback

/**
 * OK of the "delete the selected contents" dialog of a library list: the contents with these ids
 * leave the list on the server, which reloads from the first page, and picking ends. Cancel keeps
 * the selection.
 */
class DeleteSelectedAction(
    private val fragment: MyLibraryFragment,
    private val contentIds: List<Int>
) : DialogCallback {

    override fun okClick() {
        fragment.viewModel.dataDelete(ArrayList(contentIds))
        fragment.viewModel.updateEditMode(false)
        fragment.listAdapter?.selectedIds?.clear()
        fragment.updateEditMode(false)
    }

    override fun okClick(result: String) {
        okClick()
    }

    override fun cancelClick() {
    }
}
