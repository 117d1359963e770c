/*
 * After a bookmark is removed, it shows a snackbar with an undo action, clears the favorite flag
 * and lowers the cached bookmark count.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim
import app.detail.ActionInvoker
import app.badge.ViewClickHandler

class ZzimRemoveCallback(
    private val viewModel: ContentDetailViewModel,
    private val listener: ActionInvoker,
) : APIClient.Result<Any?> {
    override fun onFailure(status: Int, message: String): Boolean = true

    override fun onSuccess(status: Int, response: Any?) {
        val response = response as APILorsaVioZzim.Response?
        val bar = WelaaaSnackBar.make(R.string.alert_bookmark_remove)
        // Tapping the undo action passes the listener through ViewClickHandler.
        bar.setAction("취소", ViewClickHandler(listener, 20))
        bar.show()
        viewModel.mutableFavorite.value = false
        // The count changes only when the detail and its meta exist: 4 becomes 3, 0 becomes -1,
        // and null becomes 0. Changing the field does not push a new LiveData value.
        viewModel.detailLiveData.value
            ?.meta
            ?.zzim_count = viewModel.detailLiveData.value
            ?.meta
            ?.zzim_count
            ?.minus(1) ?: 0
    }
}
