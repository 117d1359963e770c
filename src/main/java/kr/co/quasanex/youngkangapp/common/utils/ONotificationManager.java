/*
 * Sets up the app's notification channels and posts a timed progress notification through the
 * system NotificationManager. createChannel builds one group from a string resource, adds download
 * and update-notice channels to it, and deletes two channels by id when PlatformUtils reports that
 * they exist. sendNotification builds a notification on the given channel and hands it to a new
 * thread that repeatedly updates its progress bar under one id.
 */
package kr.co.quasanex.youngkangapp.common.utils;

import app.compat.ApiCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ONotificationManager {

	public static void createChannel(Context context) {
		//그룹
		ApiCompat.doNothing();
		// The group id and its display name come from the same string resource.
		final String groupId = context.getString(2131886112);
		final String groupName = context.getString(2131886112);
		NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
		getManager(context).createNotificationChannelGroup(group);

		//채널.다운로드
		ApiCompat.doNothing();
		NotificationChannel mChanel2 = PlatformUtils.createDownloadChannel(context.getString(2131886885));
		mChanel2.setDescription(context.getString(2131886885));
		mChanel2.setGroup(groupId);
		mChanel2.setLightColor(Color.GREEN);
		mChanel2.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		getManager(context).createNotificationChannel(mChanel2);

		//채널.업데이트 공지
		ApiCompat.doNothing();
		// The update-notice channel is named from one string resource and described by another.
		NotificationChannel mChanel3 = PlatformUtils.createUpdateNoticeChannel(context.getString(2131886887));
		mChanel3.setDescription(context.getString(2131886111));
		mChanel3.setGroup(groupId);
		mChanel3.setLightColor(Color.GREEN);
		mChanel3.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		getManager(context).createNotificationChannel(mChanel3);

		// These two channels are deleted only when their lookups on the manager return non-null.
		if(PlatformUtils.getAppboyDefaultChannel(getManager(context)) != null) {
			deleteChannel(context, "com_appboy_default_notification_channel");
		}
		if(PlatformUtils.getGmsAvailabilityChannel(getManager(context)) != null) {
			deleteChannel(context, "com.google.android.gms.availability");
		}
	}

	public static void deleteChannel(Context context, String id){
		getManager(context).deleteNotificationChannel(id);
	}

	private static NotificationManager getManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static void sendNotification(Context context, int id, String contentIntentChannel, String message, String detailMessage) {
		final Notification.Builder builder = new Notification.Builder(context, contentIntentChannel)
				.setContentTitle(message)
				.setContentText(detailMessage)
				.setVibrate(new long[]{0L})
				.setSmallIcon(getSmallIcon());

		// The loop sleeps between updates, so it runs on its own thread rather than the caller's.
		new Thread(() -> runNotificationLoop(builder, context, id)).start();
	}

	private static int getSmallIcon() {
		return android.R.drawable.stat_notify_chat;
	}

	/**
	 * Posts 21 updates under the same id, with progress 0, 5, up to 100 out of 100, and sleeps
	 * 5000 ms after each. The last update therefore appears after 100 seconds, and the thread ends
	 * about 105 seconds after starting. An interrupt is printed, and the loop goes on with the
	 * next step.
	 */
	public static void runNotificationLoop(Notification.Builder builder, Context context, int notificationId) {
		for (int i = 0; i <= 100; i += 5) {
			builder.setProgress(100, i, false);
			ONotificationManager.getManager(context).notify(notificationId, builder.build());
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With SOURCE retention the annotation itself is dropped at compile time, and only the string
	 * constants remain usable at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Channel {
		String DOWNLOAD = "download";
		String UPDATE_NOTICE = "update_notice";
		String COMMENT = "comment";
	}
}
