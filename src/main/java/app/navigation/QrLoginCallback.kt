/*
 * A QR login callback: on success it shows a long confirmation toast using the context from
 * AppContextHolder, and on failure it returns false.
 */
package app.navigation

import android.widget.Toast
import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIQrLogin

class QrLoginCallback : APIClient.Result<Any?> {
    override fun onFailure(errorCode: Int, message: String): Boolean {
        return false;
    }
    override fun onSuccess(code: Int, data: Any?) {
        val qrData = (data as APIQrLogin.QrLoginData?)
        Toast.makeText(AppContextHolder.getContext(), "QR 인증이 완료되었습니다.", Toast.LENGTH_LONG).show()
    }
}
