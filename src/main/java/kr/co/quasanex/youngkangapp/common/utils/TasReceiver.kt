/*
 * Handles a tapped push message: reports it as read to the push SDK, logs a "Push_notice_click"
 * analytics event with the message id and title, then opens the app. The target depends on whether
 * ActivityManager lists any open activity: LandingActivity if so, SplashActivity otherwise. Both
 * paths pass the link from the payload's PushData as the intent data.
 */
package kr.co.quasanex.youngkangapp.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valtarel.sdk.model.PushMsg
import com.valtarel.sdk.common.util.DataUtil
import android.content.BroadcastReceiver
import com.google.gson.Gson

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity

import org.json.JSONArray

class TasReceiver : BroadcastReceiver() {

    /**
     * True only when extras exist and both the "action" and "notification" keys are present.
     */
    fun isBackgroundNotficationIntent(intent: Intent): Boolean {
        return intent.extras != null
                && intent.hasExtra("action")
                && intent.hasExtra("notification")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 메시지 수신 확인을 위한 코드
        val pushMsg = PushMsg(intent.extras)
        // The read report is a JSON array holding one entry built from the message id; the empty
        // callback ignores the result.
        val array = JSONArray()
        array.put(DataUtil.toReadMsg(pushMsg.msgId))
        val rq = com.valtarel.sdk.api.request.ReadMsgRequest(context)
        rq.request(array) { _, _ -> }

        val bundle = HashMap<String, String>()
        bundle["id"] = pushMsg.msgId
        bundle["title"] = pushMsg.notiTitle
        TrackingLogic.logAnalyticsLogEvent("Push_notice_click", bundle)

        // A non-empty activity list means the app is already running, so it can skip the splash
        // flow.
        if (!ActivityManager.shared.activityList.isEmpty()) {
            val launchIntent = Intent(context, LandingActivity::class.java)
            // NEW_TASK is needed because a receiver's context is not an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the extra is null or empty Gson returns null, which is treated as a missing link.
            val data: PushData? = Gson().fromJson(pushMsg.data, PushData::class.java)
            // A missing link becomes Uri.parse(""), an empty URI, rather than null intent data.
            launchIntent.data = Uri.parse(data?.l ?: "")
            context.startActivity(launchIntent)
        } else {
            val launchIntent = Intent(context, SplashActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // Same payload parsing as the landing branch, so a missing link gives an empty URI
            // here too.
            val data: PushData? = Gson().fromJson(pushMsg.data, PushData::class.java)
            launchIntent.data = Uri.parse(data?.l ?: "")
            context.startActivity(launchIntent)
        }
    }
}
