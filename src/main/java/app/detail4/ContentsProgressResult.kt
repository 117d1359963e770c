/*
 * Routes a contents progress response to mutableZzim when the request came from cache and to zzim
 * otherwise. A null payload posts nothing, and every failure returns true.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsProgress

class ContentsProgressResult(
    private val fromCache: Boolean,
    private val viewModel: ContentDetailViewModel
) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, data: Any?) {
        data as APIContentsProgress.Response? ?: return
        if (fromCache) {
            viewModel.mutableZzim.postValue(data)
        } else {
            viewModel.zzim.postValue(data)
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return true
    }
}
