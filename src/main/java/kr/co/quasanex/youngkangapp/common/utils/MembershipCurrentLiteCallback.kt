/*
 * Stores the membership response in Common.membershipInfo, overwriting it even with null. The
 * closure runs on both success and failure, so the caller continues whatever the outcome.
 */
package kr.co.quasanex.youngkangapp.common.utils

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent

class MembershipCurrentLiteCallback(
        private val closure: () -> Unit
) : APIClient.Result<APIMembershipCurrent.MembershipData> {

    override fun onFailure(code: Int, message: String): Boolean {
        closure()
        return true
    }

    override fun onSuccess(code: Int, response: APIMembershipCurrent.MembershipData?) {
        Common.apply {
            membershipInfo = response
        }
        closure()
    }
}
