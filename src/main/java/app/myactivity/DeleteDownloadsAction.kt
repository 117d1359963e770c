package app.myactivity

import androidx.lifecycle.viewModelScope
import app.dialog.DialogCallback
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.Common

/**
 * OK of the "delete the selected downloads" dialog of the downloads list: every marked download is
 * removed from the device, the list is built again from what is left, and picking ends. Cancel
 * keeps the marks.
 */
class DeleteDownloadsAction(private val fragment: MyLibraryFragment) : DialogCallback {

    override fun okClick() {
        val marked = fragment.editAdapter?.items?.filter { it.isDelete }.orEmpty()
        val viewModel = fragment.getLibraryViewModel()
        val context = fragment.requireContext().applicationContext
        viewModel.viewModelScope.launch {
            marked.forEach { item -> item.cid?.let { viewModel.deleteLocalContent(it, item.contentType) } }
            viewModel.downloadContents(context, fragment.contentType?.let { listOf(it) } ?: Common.ContentType.values().toList())
        }
        fragment.viewModel.updateEditMode(false)
        fragment.editAdapter?.isDeleteMode = false
        fragment.editAdapter?.notifyDataSetChanged()
        fragment.updateEditMode(false)
    }

    override fun okClick(result: String) {
        okClick()
    }

    override fun cancelClick() {
    }
}
