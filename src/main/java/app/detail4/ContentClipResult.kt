/*
 * Posts the clip list response of the detail flow to zzimStateLiveData; a null payload returns
 * without posting, and every failure returns false.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip

class ContentClipResult(
    private val viewModel: ContentDetailViewModel
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as APIContentsClip.Response? ?: return

        viewModel.zzimStateLiveData.postValue(data)
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
