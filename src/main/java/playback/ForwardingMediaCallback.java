package playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.player.playback.MediaService;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity;
import media.BasePlaybackService;
import app.playback.PlaybackBridge;

/**
 * Routes each media session callback to whichever screen is current; with no delegate, calls are
 * dropped.
 */
public final class ForwardingMediaCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {
	public final MediaService service;

	public ForwardingMediaCallback(MediaService service) {
		this.service = service;
	}

	// The e-book viewer and the player each supply their own session callback.
	public final android.support.v4.media.session.MediaSessionCompat.Callback currentDelegate() {
		// The e-book viewer gets a session built by playbackService; every other screen uses the
		// bridge's callback.
		boolean isViewer = ActivityManager.Companion.getShared().getCurrentActivity() instanceof ViewerMainActivity;
		MediaService service = this.service;
		if (isViewer) {
			BasePlaybackService playbackService = service.playbackService;
			if (playbackService != null) {
				return playbackService.createSession();
			}
		} else {
			PlaybackBridge bridge = service.playbackBridge;
			if (bridge != null) {
				return bridge.sessionCallback;
			}
		}
		// Null when the matching provider is absent; each forwarder then does nothing.
		return null;
	}

	@Override public void b(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.b(text, extras);
		}
	}

	@Override public void c() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.c();
		}
	}

	@Override public boolean d(Intent intent) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			return delegate.d(intent);
		}
		// Reports the intent as handled even when no delegate exists, so nothing else acts on it.
		return true;
	}

	@Override public void e() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.e();
		}
	}

	@Override public void f() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.f();
		}
	}

	@Override public void g(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.g(text, extras);
		}
	}

	@Override public void h(String text, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.h(text, extras);
		}
	}

	@Override public void i(Uri uri, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.i(uri, extras);
		}
	}

	@Override public void j(Uri uri, Bundle extras) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.j(uri, extras);
		}
	}

	@Override public void k() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.k();
		}
	}

	@Override public void l(long value) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.l(value);
		}
	}

	@Override public void m() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.m();
		}
	}

	@Override public void n() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.n();
		}
	}

	@Override public void o(long value) {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.o(value);
		}
	}

	@Override public void p() {
		android.support.v4.media.session.MediaSessionCompat.Callback delegate = currentDelegate();
		if (delegate != null) {
			delegate.p();
		}
	}
}
