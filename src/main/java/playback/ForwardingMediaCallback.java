/*
 * Routes every media session event to the callback that matches the screen in front. When
 * ViewerMainActivity is current, that is the playback service's session; otherwise it is the
 * player bridge's. The delegate is looked up again on each event, so switching screens changes the
 * target without re-registering this callback. Every override has the same shape: look up, forward
 * if one is found, otherwise drop the event.
 */
package playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.player.playback.MediaService;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity;
import app.playback.BasePlaybackService;
import app.playback.PlaybackBridge;

public final class ForwardingMediaCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {
	public final MediaService service;

	public ForwardingMediaCallback(MediaService service) {
		this.service = service;
	}

	// The e-book viewer and the player each supply their own session callback.
	public final android.support.v4.media.session.MediaSessionCompat.Callback currentDelegate() {
		// The choice rests only on ActivityManager's current activity; a null activity fails the
		// instanceof test and takes the bridge branch.
		boolean isViewer = ActivityManager.Companion.getShared().getCurrentActivity() instanceof ViewerMainActivity;
		MediaService service = this.service;
		if (isViewer) {
			BasePlaybackService playbackService = service.getPlaybackService();
			// createSession is asked on every lookup; a null service or bridge yields no delegate.
			if (playbackService != null) {
				return playbackService.createSession();
			}
		} else {
			PlaybackBridge bridge = service.getPlaybackBridge();
			if (bridge != null) {
				return bridge.createSession();
			}
		}
		// A viewer with no playback service does not fall back to the bridge. The lookup ends here
		// with null, and every override then ignores the event.
		return null;
	}

	@Override public void onCustomAction(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onCustomAction(text, extras);
		}
	}

	@Override public void onFastForward() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onFastForward();
		}
	}

	/**
	 * Unlike the void events, this one must report whether the button was handled, so the
	 * delegate's answer is passed back.
	 */
	@Override public boolean onMediaButtonEvent(Intent intent) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			return delegate.onMediaButtonEvent(intent);
		}
		// With no delegate, the button event is still reported as handled, so MediaSessionCompat's
		// default button handling does not run.
		return true;
	}

	@Override public void onPause() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPause();
		}
	}

	@Override public void onPlay() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPlay();
		}
	}

	@Override public void onPlayFromMediaId(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPlayFromMediaId(text, extras);
		}
	}

	@Override public void onPlayFromSearch(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPlayFromSearch(text, extras);
		}
	}

	@Override public void onPlayFromUri(Uri uri, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPlayFromUri(uri, extras);
		}
	}

	@Override public void onPrepareFromUri(Uri uri, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onPrepareFromUri(uri, extras);
		}
	}

	@Override public void onRewind() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onRewind();
		}
	}

	/**
	 * The seek position is forwarded exactly as given; nothing here clamps it.
	 */
	@Override public void onSeekTo(long value) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onSeekTo(value);
		}
	}

	@Override public void onSkipToNext() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onSkipToNext();
		}
	}

	@Override public void onSkipToPrevious() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onSkipToPrevious();
		}
	}

	/**
	 * The queue item id is passed on unchanged; this class keeps no queue of its own.
	 */
	@Override public void onSkipToQueueItem(long value) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onSkipToQueueItem(value);
		}
	}

	/**
	 * Stop reaches only the delegate current at this moment, which may differ from the one that
	 * received the earlier play.
	 */
	@Override public void onStop() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.onStop();
		}
	}
}
