/*
 * Receives the result of the agreements request and copies it into an AgreementsViewModel: a
 * failure message goes to errorMessage and a successful response to agreementsResponse, for the
 * screen to observe.
 */
package signup

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserAgreements

/**
 * APIClient Result 콜백 - APIUserAgreements
 * 이용약관 조회 결과를 ViewModel에 반영
 */
class AgreementsCallback(private val viewModel: AgreementsViewModel) :
    APIClient.Result<Any?> {
    override fun onFailure(
        reqid: Int,
        message: String
    ): Boolean {
        viewModel.errorMessage.value = message
        return true
    }

    override fun onSuccess(
        reqid: Int,
        result: Any?
    ) {
        val res = result as APIUserAgreements.Response?
        viewModel.agreementsResponse.value = res
    }
}
