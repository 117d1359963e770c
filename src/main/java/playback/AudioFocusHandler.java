package playback;

import android.media.AudioManager;

import engine.MediaPlayer2;
import engine.VolumeEvent;
import app.dispatch4.ClampUtils;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

	public int focusChange;
	public boolean resumeOnFocus;

	@Override
	public void onAudioFocusChange(int i) {
		PlaybackController controller = PlaybackController.instance;
		MediaPlayer2 player = controller.player;
		if (player == null) return;
		// The volume is reset to full on every focus change, before the focus is handled.
		this.focusChange = i;
		player.verifyThread();
		// Clamps 1.0 to the range 0 to 1, so the volume is always 1.0.
		float volume = ClampUtils.clamp(1.0f, 0.0f, 1.0f);
		if (player.volume != volume) {
			player.volume = volume;
			player.internalPlayer.handler.obtainMessage(32, volume).sendToTarget();
			VolumeEvent event = new VolumeEvent(volume);
			player.listeners.sendEvent(22, event);
		}
		// Gaining focus (1) resumes only if playback was interrupted by a focus loss and is not
		// already playing.
		if (this.focusChange == 1) {
			if (this.resumeOnFocus && !player.isPlaying()) {
				android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
				if (controls != null) {
					controls.b();
				}
			}
			this.resumeOnFocus = false;
		} else if (this.focusChange != -2 && this.focusChange != -1) {
			if (this.focusChange == -3) {
				this.resumeOnFocus = controller.isPlaying();
				android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
				if (controls != null) {
					controls.a();
				}
			}
		} else {
			this.resumeOnFocus = controller.isPlaying();
			android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
			if (controls != null) {
				controls.a();
			}
		}
	}
}
