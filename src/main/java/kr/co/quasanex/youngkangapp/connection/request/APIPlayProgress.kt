/*
 * Reports playback progress to the server by POSTing the Request object itself as the body. Each
 * Request captures the speed mode and rate when it is constructed. Callers then fill cid,
 * positions and action, may call setDownloaded for the network status and settingLog for the power
 * state, and finally call send. send drops a report whose cid, action and end match the last one
 * handed on, which is kept in the companion's lastPlayProgress, and also drops any report that has
 * no cid.
 */
package kr.co.quasanex.youngkangapp.connection.request

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIBase
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.Requestable

import playback.PlaybackController

import retrofit2.Call

import app.util.AppUtil

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * (음성앱)플레이진행정보
 */
class APIPlayProgress {
    class Request : APIBase.Request() {
        companion object {
            /**
             * Shared by every Request instance; it holds the last report passed to APIClient and
             * is replaced only when a send goes through.
             */
            var lastPlayProgress : Request ? = null
        }
        // 전달인자
        // 콘텐츠코드
        var cid: String? = null
        /**
         * Compared in isSkipable, so a repeated report with the same end position is dropped.
         */
        var end: Long = 0
        // 클립시작 위치
        var start: Long = 0
        // duration
        var duration: Long = 0
        // action
        var action: String? = null
        /**
         * Stays NONE unless the caller records an error.
         */
        var error: String = "NONE"
        // 네트워크 상태
        var net_status : String? = ""

        var platform: String = "android"
        /**
         * Both stay empty until settingLog fills them with "true" or "false".
         */
        var backgroundRestrict: String = ""
        var batterySaveMode: String = ""
        
        var stackTrace : List<StackTraceElement> = listOf()

        /**
         * Fixed once by init and never updated, so a Request built before the user changes speed
         * reports the old values.
         */
        val speed_mode: String
        val speed_rate: Float

        var isDownloaded: Boolean = false
            private set

        init {
            val controller = PlaybackController.instance
            // The mode is "smart" only when the controller has applied AI speed and
            // Pref.isSmartRate is set; if either is false, it is "normal".
            speed_mode = if (controller.aiSpeedApplied && Pref.isSmartRate) "smart" else "normal"
            speed_rate = Pref.welaaaPlaySpeedrate
        }

        fun isSkipable(data: Request): Boolean {
            // start, duration and error are not compared, so two reports that differ only in those
            // fields count as duplicates.
            if (this.cid == data.cid && this.action == data.action && this.end == data.end) {
                return true
            }

            return false
        }

        fun send(sender: Requestable, callback: APIClient.Result<Response>) {
            // 직전에 보낸 진행정보와 같으면 보내지 않음
            lastPlayProgress?.run {
                // Here the receiver is lastPlayProgress and this@Request is the new report; e.g.
                // last report A, X, 100 and new report A, X, 100 returns without sending, and the
                // callback is not called.
                if (isSkipable(this@Request))
                    return
            }
            // 전달인자 검사
            if (cid.isNullOrEmpty()) {
                // This return comes before lastPlayProgress is updated, so a report without cid
                // does not affect later duplicate checks.
                return
            }
            // The report is recorded before the request is sent, whatever its outcome, so an
            // identical report after a failure is still skipped.
            lastPlayProgress = this
            APIClient.send(sender, APIClient.service().create(Method::class.java).send(this), callback)
        }

        fun setDownloaded(isDownloaded: Boolean) {
            this.isDownloaded = isDownloaded
            // net_status becomes "download" for downloaded playback; otherwise it is the string
            // form of AppUtil.isOnline's result.
            net_status = if (isDownloaded) "download" else AppUtil.isOnline(WelaaaApplication.appContext).toString()!!
        }
        
        fun settingLog(context: Context?){
            if (context == null) {
                return
            }
            // isBackgroundRestricted exists only from API 28, so on older versions
            // backgroundRestrict stays empty.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                backgroundRestrict = am.isBackgroundRestricted.toString()
            }
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            batterySaveMode = pm.isPowerSaveMode.toString()
        }


        interface Method {
            @POST("api/v1.1/play/progress")
            fun send(@Body data: Request): Call<Response>
        }
    }

    /**
     * Has no fields, so nothing from the reply body is read into it.
     */
    class Response {
    }
}
