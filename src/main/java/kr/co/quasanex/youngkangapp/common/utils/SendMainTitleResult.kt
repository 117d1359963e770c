/*
 * Caches a non-null title response in Common.mainTitleData; a null response keeps the earlier
 * value, and a failure returns false.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.TitleData

internal class SendMainTitleResult : APIClient.Result<TitleData> {
    override fun onSuccess(code: Int, response: TitleData?) {
        response?.let {
            Common.mainTitleData = it
        }
    }

    override fun onFailure(code: Int, message: String) = false
}
