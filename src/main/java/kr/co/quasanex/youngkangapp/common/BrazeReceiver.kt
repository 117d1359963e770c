/*
 * Logs a "Push_notice_click" analytics event when Braze broadcasts that a notification was opened,
 * sending the "cid" and "t" extras as id and title; every other action is ignored.
 */
package kr.co.quasanex.youngkangapp.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

class BrazeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                TrackingLogic.logAnalyticsLogEvent("Push_notice_click", mapOf(
                    "id" to intent.getStringExtra("cid"),
                    "title" to intent.getStringExtra("t"),
                ))
            }
        }
    }
}
