/*
 * Stores the brand-tab response in Common.mainBrandTabInfo and overwrites it even with null; a
 * failure changes nothing and returns true.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIBrandTabsActive

internal class SendBrandTabResult : APIClient.Result<APIBrandTabsActive.BrandTabData> {
    override fun onSuccess(code: Int, response: APIBrandTabsActive.BrandTabData?) {
        Common.mainBrandTabInfo = response
    }

    override fun onFailure(code: Int, message: String) = true
}
