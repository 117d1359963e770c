/*
 * Posts the epub permission data requested during the detail flow to shareLiveData; a null payload
 * posts nothing, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData

class EpubPermissionResult(
    private val viewModel: ContentDetailViewModel
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as EpubPermissionData? ?: return

        viewModel.shareLiveData.postValue(data)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
