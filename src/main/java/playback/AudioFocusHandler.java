/*
 * Reacts to audio focus changes for the one PlaybackController. Losing focus pauses through the
 * session controls and remembers whether it was playing, and regaining focus clears that memory.
 * No event does anything while the controller has no player.
 */
package playback;

import android.media.AudioManager;

import androidx.media3.exoplayer.ExoPlayer;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

	public int focusChange;
	public boolean resumeOnFocus;

	@Override
	public void onAudioFocusChange(int i) {
		PlaybackController controller = PlaybackController.instance;
		ExoPlayer player = controller.getPlayer();
		if (player == null) return;
		this.focusChange = i;
		// Volume is reset to full on every focus event before the case is chosen, including events
		// that change nothing else.
		player.setVolume(1.0f);
		// Gaining focus resumes only if playback was interrupted by a focus loss and is not
		// already playing.
		if (this.focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			if (this.resumeOnFocus && !player.isPlaying()) {
				android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
				if (controls != null) {
					controls.play();
				}
			}
			this.resumeOnFocus = false;
		} else if (this.focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && this.focusChange != AudioManager.AUDIOFOCUS_LOSS) {
			// Ducking pauses like a full loss. Focus codes other than gain, loss, transient loss
			// and duck only store the code and reset the volume.
			if (this.focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				this.resumeOnFocus = controller.isPlaying();
				android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
				if (controls != null) {
					controls.pause();
				}
			}
		} else {
			// Full and transient loss are handled alike. If getMediaControls returns null, nothing
			// is paused, but resumeOnFocus is still set from the controller's playing state.
			this.resumeOnFocus = controller.isPlaying();
			android.support.v4.media.session.MediaControllerCompat.TransportControls controls = controller.getMediaControls();
			if (controls != null) {
				controls.pause();
			}
		}
	}
}
