/*
 * Posts the clips of a downloadable clip code list response to highlightLiveData; a null payload
 * posts nothing, and failures return false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIDownloadAbleClipCodeList

class DownloadClipCodeResult(
    private val viewModel: ContentDetailViewModel
): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as APIDownloadAbleClipCodeList.Response? ?: return
        viewModel.highlightLiveData.postValue(data.clips)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
