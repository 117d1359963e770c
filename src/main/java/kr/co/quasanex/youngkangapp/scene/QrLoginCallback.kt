/*
 * Reacts to a QR login API result by showing a confirmation snackbar on success.
 */
package kr.co.quasanex.youngkangapp.scene

import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIQrLogin

class QrLoginCallback : APIClient.Result<APIQrLogin.QrLoginData> {
    /**
     * The response data is not read; only the fact of success matters.
     */
    override fun onSuccess(code: Int, response: APIQrLogin.QrLoginData?) {
        WelaaaSnackBar.make("QR 인증되었습니다. 해당 기기에서 확인해 주세요").show()
    }

    /**
     * Failures show nothing here and return false.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
