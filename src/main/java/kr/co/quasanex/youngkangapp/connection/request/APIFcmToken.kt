/*
 * Registers this device's FCM push token with the server. A Request fills its fields with app, OS,
 * device and token details when it is constructed. send then posts the object itself as the JSON
 * body, with entryPoint as the entry_point query parameter, and passes the Call and callback to
 * APIClient.send.
 */
package kr.co.quasanex.youngkangapp.connection.request

import android.content.Context
import android.os.Build
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable
import app.util.AppUtil
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * FCM 토큰 전송
 */
class APIFcmToken {

    class Request : APIBase.Request() {
        val app_name = "welaaa"
        val app_os = 1
        val app_version = "3.9.90"
        val app_os_version = Build.VERSION.SDK_INT.toString()
        /**
         * This runs once each time a Request is constructed, so every new Request reads shared
         * preferences and may write to them.
         */
        val device_id = getDeviceId(WelaaaApplication.appContext)
        val device_model = AppUtil.getDeviceModel()
        /**
         * The token is read when the Request is built, and a null token is sent as an empty
         * string.
         */
        val fcm_token = Common.fcmToken ?: ""
        val push_receive = true
        var entryPoint: String = "main"

        /**
         * Returns the id saved under pref_unique_id if it equals AppUtil.getDeviceUuid. Otherwise
         * it takes AppUtil.getDeviceId, calling getDeviceUuid first when that id is null. It saves
         * the result with a blocking commit and returns it, or an empty string if it is still
         * null.
         */
        private fun getDeviceId(context: Context): String = synchronized(Any()) {
            val sharedPreferences = context.getSharedPreferences("pref_unique_id", Context.MODE_PRIVATE)
            var deviceId = sharedPreferences?.getString("pref_unique_id", "")

            if (deviceId != AppUtil.getDeviceUuid(context)) {
                if(AppUtil.getDeviceId() == null)
                    AppUtil.getDeviceUuid(context)
                deviceId = AppUtil.getDeviceId()

                sharedPreferences?.edit()?.putString("pref_unique_id", deviceId)?.commit()
            }

            deviceId ?: ""
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            val call = APIClient.service().create(Method::class.java).send(this, entryPoint)
            APIClient.send(sender, call, callback)
        }

        interface Method {
            @POST("api/v1.1/message/fcm-tokens")
            fun send(@Body request: Request, @Query("entry_point") entryPoint: String?): Call<Response>
        }

        data class Response(val status: Status)
        data class Status(val error: Boolean, val message: ArrayList<String>)
    }
}
