/*
 * Retries delivery of pending read-message records through alarm broadcasts sent back to this same
 * receiver. A start action schedules a one-shot alarm ten seconds ahead. When that alarm fires as
 * ACTION_RESEND_RESEND, the receiver increments a counter persisted in Prefs and sends the stored
 * records with ReadMsgRequest. A "000" response resets that counter. The counter decides whether a
 * later start action schedules another alarm or gives up.
 */
package com.valtarel.sdk.api.request;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valtarel.sdk.common.util.DataUtil;
import com.valtarel.sdk.common.util.DateUtil;
import com.valtarel.sdk.common.util.Logger;
import com.valtarel.sdk.common.util.Prefs;
import com.valtarel.sdk.network.callback.APICallback;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadMsgResendScheduler extends BroadcastReceiver {
	/**
	 * Assigned only in the start branch of onReceive, just before it is used there.
	 */
	private AlarmManager alarmManager;

	private boolean isResendScheduled(Context context){
		Intent intent = new Intent(context, ReadMsgResendScheduler.class);
		intent.setAction("ACTION_RESEND_RESEND");
		// FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent, so this
		// only checks for an existing one. The match rests on the same component, action and
		// request code 901231 used by createResendPendingIntent.
		PendingIntent sender = PendingIntent.getBroadcast(context, 901231, intent, PendingIntent.FLAG_NO_CREATE | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		return sender != null;
	}

	private PendingIntent createResendPendingIntent(Context context){
		Intent intent = new Intent(context, ReadMsgResendScheduler.class);
		intent.setAction("ACTION_RESEND_RESEND");
		PendingIntent sender = PendingIntent.getBroadcast(context, 901231, intent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		return sender;
	}

	private void scheduleResendAlarm(Context context, AlarmManager alarmManager){
		// The trigger time is wall-clock, ten seconds after now.
		long  futureLong = Calendar.getInstance().getTimeInMillis() + 10*1000;
		Logger.debug("AlarmManager Scheduled, next alarm at "+ DateUtil.formatDateTime(futureLong));

		// API Level (set, setExact)
		int api_level = Build.VERSION.SDK_INT;
		Logger.info("Device os version: "+api_level);

		try {
			if (api_level >= Build.VERSION_CODES.M) {
				if (api_level >= Build.VERSION_CODES.M) {
					Logger.debug("Alarm schedule using setExactAndAllowWhileIdle.");
					alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureLong, createResendPendingIntent(context));
				}
			} else if (api_level >= Build.VERSION_CODES.KITKAT) {
				if (api_level >= Build.VERSION_CODES.KITKAT) {
					Logger.debug("Alarm schedule using setExact.");
					alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureLong, createResendPendingIntent(context));
				}
			} else {
				Logger.debug("Alarm schedule using set.");
				alarmManager.set(AlarmManager.RTC_WAKEUP, futureLong, createResendPendingIntent(context));
			}
		}catch (Exception e){
			// A scheduling failure is only logged, so no retry happens for this start.
			Logger.error(e.getMessage());
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		Logger.info("[onReceive] action="+action);

		JSONArray msgArray = DataUtil.getPendingReadMsgs(context);

		if(msgArray!=null && msgArray.length()>0){
			Prefs pref = new Prefs(context);
			int resendCount = pref.getInt("PREF_READMSG_RESEND_COUNT",0);

			if("ACTION_RESEND_START_FROM_READMSG".equals(action) || "ACTION_RESEND_START_FROM_DEVICECERT".equals(action)){
				Logger.info("[ReadMsgResend] resendCount="+resendCount);

				// For example, after five resend broadcasts with no "000" reply the count is 5, so
				// the next start logs the records and resets the count to 0 instead of scheduling.
				if(resendCount<5){
					alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

					if( isResendScheduled(context) ){
						Logger.info("[ReadMsgResend] already Scheduled");
						// Cancelling before scheduling again restarts the ten-second delay from
						// this start.
						alarmManager.cancel(createResendPendingIntent(context));
					}
					scheduleResendAlarm(context, alarmManager);

				}else{
					Logger.info("[ReadMsgResend] resend failed " + msgArray.toString());

					pref.putInt("PREF_READMSG_RESEND_COUNT", 0);
				}

			}else if("ACTION_RESEND_RESEND".equals(action)){
				resendCount++;
				// The count is saved before the request, so an attempt counts even if no callback
				// arrives.
				pref.putInt("PREF_READMSG_RESEND_COUNT", resendCount);

				ReadMsgRequest readMsg = new ReadMsgRequest(context);
				readMsg.request(msgArray, new APICallback() {
					@Override
					public void response(String code, JSONObject result) {
						Logger.info("[ReadMsgResend] code : "+code+" json : "+result.toString());
						if("000".equals(code)){
							new Prefs(context).putInt("PREF_READMSG_RESEND_COUNT", 0);
						}
					}
				});
			}

		}else{
			// Reached on a null or empty list, which leaves the counter unchanged and schedules
			// nothing.
			Logger.info("[ReadMsgResend] completed");
		}
	}
}
