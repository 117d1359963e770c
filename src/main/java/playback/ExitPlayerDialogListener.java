/*
 * Dialog callback whose plain OK finishes whatever activity is current at click time, if that is a
 * PlayerActivity; cancel and text OK do nothing.
 */
package playback;

import android.app.Activity;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

/** On OK: calls activity.finish() for PlayerActivity. */
public final class ExitPlayerDialogListener implements DialogCallback {
	@Override
	public void okClick() {
		Activity activity = ActivityManager.Companion.getShared().getCurrentActivity();
		// A null activity or any other screen fails the instanceof test, and nothing happens.
		if (!(activity instanceof PlayerActivity)) return;
		((PlayerActivity) activity).finish();
	}

	@Override
	public void okClick(String text) {
	}

	@Override
	public void cancelClick() {
	}
}
