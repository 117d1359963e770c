/*
 * Dialog callback bound to one activity. Cancel closes that activity when it is a PlayerActivity,
 * OK resumes playback, and text OK is ignored.
 */
package playback;

import android.app.Activity;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class ResumePlayerDialogListener implements DialogCallback {
	public final Activity activity;

	public ResumePlayerDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void cancelClick() {
		Activity activity = this.activity;
		// The activity captured at construction is used, not the current one; a non-player
		// activity is left open.
		PlayerActivity playerActivity = activity instanceof PlayerActivity ? (PlayerActivity) activity : null;
		if (playerActivity != null) {
			playerActivity.finish();
		}
	}

	@Override
	public void okClick() {
		// OK tells the session controls to play; it does nothing if no controls exist.
		android.support.v4.media.session.MediaControllerCompat.TransportControls controls = PlaybackController.instance.getMediaControls();
		if (controls == null) return;
		controls.play();
	}

	@Override
	public void okClick(String checkboxText) {
	}
}
