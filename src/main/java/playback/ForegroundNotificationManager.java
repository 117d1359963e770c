/*
 * Keeps the media service's notification, id 412, in step with playback. The ServiceNotifier
 * created here reacts to playback events by starting foreground or reposting through
 * postNotification. It reads and writes this object's foregroundStarted and currentMetadata.
 * stopPlayback tears everything down and detaches that listener.
 */
package playback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import kr.co.quasanex.youngkangapp.common.WelaaaNotification;
import kr.co.quasanex.youngkangapp.player.playback.MediaService;

public final class ForegroundNotificationManager {

	public final MediaService service;
	public final NotificationManager notificationManager;
	public final WelaaaNotification notificationBuilder;
	public final ServiceNotifier listener;
	public MediaMetadataCompat currentMetadata;
	public boolean foregroundStarted;

	public ForegroundNotificationManager(MediaService service) {
		this.foregroundStarted = false;
		this.notificationBuilder = WelaaaNotification.Companion.getShared();
		this.listener = new ServiceNotifier(this);
		this.service = service;
		this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Any existing notification with id 412 is cancelled at construction, before foreground is
		// ever started.
		this.notificationManager.cancel(412);
	}

	public static void postNotification(ForegroundNotificationManager manager, Notification notification) {
		// A null notification is skipped rather than passed to notify.
		if (notification == null) {
			return;
		}
		manager.notificationManager.notify(412, notification);
	}

	public final void stopPlayback() {
		Service svc = this.service;
		svc.stopForeground(true);
		this.foregroundStarted = false;
		// An IllegalArgumentException from cancel is swallowed, so the teardown still reaches
		// removeListener and stopSelf.
		try {
			this.notificationManager.cancel(412);
		} catch (IllegalArgumentException ignored) {
		}
		// Detaching the listener keeps later play and pause events from reposting a notification
		// once the service has stopped.
		PlaybackController.instance.removeListener(this.listener);
		svc.stopSelf();
	}
}
