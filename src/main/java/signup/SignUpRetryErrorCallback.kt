/*
 * Handles the result the same way as the sign-up callback: a non-null AuthWithError is stored in
 * authError, a null one is dropped, and onFailure returns false and leaves the ViewModel
 * unchanged.
 */
package signup

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APISignUp

/**
 * APIClient Result 콜백 - APISignUp
 * 회원가입 결과를 ViewModel에 반영
 */
class SignUpRetryErrorCallback(private val viewModel: SignUpViewModel) :
    APIClient.Result<Any?> {
    override fun onSuccess(
        reqid: Int,
        result: Any?
    ) {
        val model = result as APISignUp.AuthWithError? ?: return
        viewModel.authError.value = model
    }

    override fun onFailure(
        reqid: Int,
        message: String
    ): Boolean {
        return false
    }
}
