/*
 * After a bookmark is added, it shows a snackbar with an undo action, marks the content as a
 * favorite and raises the cached bookmark count.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzimAdd

class ZzimAddCallback(
    private val viewModel: ContentDetailViewModel,
    private val listener: () -> Any?,
) : APIClient.Result<Any?> {
    override fun onFailure(status: Int, message: String): Boolean = true

    override fun onSuccess(status: Int, response: Any?) {
        val response = response as APILorsaVioZzimAdd.Response?
        val bar = WelaaaSnackBar.make(R.string.alert_bookmark_added)
        // Tapping the undo action runs the given listener.
        bar.setAction("취소", InvokeOnClickListener(0, listener))
        bar.show()
        viewModel.mutableFavorite.value = true
        // The count changes only when the detail and its meta exist: 4 becomes 5, and null becomes
        // 0. Changing the field does not push a new LiveData value.
        viewModel.detailLiveData.value
            ?.meta
            ?.zzim_count = viewModel.detailLiveData.value
            ?.meta
            ?.zzim_count
            ?.plus(1) ?: 0
    }
}
