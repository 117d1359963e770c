/*
 * Turns playback events into the service's notification. Play while not in the foreground starts
 * foreground, and later plays, pauses and metadata changes repost. Stop hands off to
 * ForegroundNotificationManager.stopPlayback. It shares the manager's foregroundStarted and
 * currentMetadata fields. Progress, playing-state and buffering events are ignored.
 */
package playback;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

public final class ServiceNotifier implements ForegroundCallback {

	public final ForegroundNotificationManager manager;

	public ServiceNotifier(ForegroundNotificationManager manager) {
		this.manager = manager;
	}

	@Override
	public void onProgress(long progress) {
	}

	@Override
	public void onPlayingChanged(boolean isPlaying) {
	}

	@Override
	public void onPlay() {
		MediaMetadataCompat metadata = PlaybackController.instance.getMetadata();
		// Without metadata, play does nothing: no foreground start and no repost.
		if (metadata == null) {
			return;
		}
		ForegroundNotificationManager manager = this.manager;
		if (!manager.foregroundStarted) {
			manager.currentMetadata = metadata;
			Notification notification = manager.notificationBuilder.createNotification(true);
			if (notification != null) {
				manager.service.startForeground(412, notification);
			}
			// The flag is set even when createNotification returned null and startForeground was
			// skipped, so later plays only repost.
			manager.foregroundStarted = true;
		} else {
			ForegroundNotificationManager.postNotification(manager, manager.notificationBuilder.createNotification(true));
		}
	}

	@Override
	public void onPause() {
		ForegroundNotificationManager manager = this.manager;
		// Before Android 12 (S), pause leaves the foreground but keeps the notification, and the
		// next play starts foreground again. From S on, the service stays in the foreground while
		// paused.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			manager.service.stopForeground(false);
			manager.foregroundStarted = false;
		}
		ForegroundNotificationManager.postNotification(manager, manager.notificationBuilder.createNotification(false));
	}

	@Override
	public void onBuffering() {
	}

	@Override
	public void onMetadataChanged(MediaMetadataCompat metadata) {
		ForegroundNotificationManager manager = this.manager;
		// Metadata changes are ignored until a first play has stored metadata.
		if (manager.currentMetadata == null) {
			return;
		}
		manager.currentMetadata = metadata;
		ForegroundNotificationManager.postNotification(manager, manager.notificationBuilder.createNotification(false));
	}

	@Override
	public void onStop() {
		MediaMetadataCompat metadata = PlaybackController.instance.getMetadata();
		ForegroundNotificationManager manager = this.manager;
		// With metadata present, a notification built with false is posted first; stopPlayback
		// then runs in both cases.
		if (metadata == null) {
			manager.stopPlayback();
		} else {
			ForegroundNotificationManager.postNotification(manager, manager.notificationBuilder.createNotification(false));
			manager.stopPlayback();
		}
	}
}
