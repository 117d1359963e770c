/*
 * Turns the e-mail validation answer into an error on SignUpViewModel: a null result, or a success
 * value equal to "1", changes nothing; any other answer puts its msg into errorMessage, or empty
 * text when msg is null.
 */
package signup

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIEmailValidate

/**
 * APIClient Result 콜백 - APIEmailValidate
 * 이메일 검증 결과를 ViewModel에 반영
 */
class EmailValidateCallback(private val viewModel: SignUpViewModel) :
    APIClient.Result<Any?> {
    override fun onSuccess(
        reqid: Int,
        result: Any?
    ) {
        val model = result as APIEmailValidate.EmailValidate?
        if (model == null || model.success == "1") return
        viewModel.errorMessage.value = model.msg.orEmpty()
    }

    override fun onFailure(
        reqid: Int,
        message: String
    ): Boolean {
        return false
    }
}
