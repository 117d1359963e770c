/*
 * Fills SignUpViewModel from the SNS e-mail lookup: the returned email goes into lastName and the
 * name into firstName, each only when present, so missing fields keep earlier input. A failure
 * returns true with no change.
 */
package signup

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APISnsEmailCheck

/**
 * APIClient Result 콜백 - APISnsEmailCheck
 * SNS 이메일 조회 결과를 ViewModel에 반영
 */
class SnsEmailCheckCallback(private val viewModel: SignUpViewModel) :
    APIClient.Result<Any?> {
    override fun onSuccess(
        reqid: Int,
        result: Any?
    ) {
        val model = result as APISnsEmailCheck.SnsEmailData?
        model?.email?.let { viewModel.lastName.value = it }
        model?.name?.let { viewModel.firstName.value = it }
    }

    override fun onFailure(
        reqid: Int,
        message: String
    ): Boolean {
        return true
    }
}
