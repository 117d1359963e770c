/*
 * Dismiss listener that acts by its action code. Action 0 clears CommonDialog's current-dialog
 * record if it still points at the dismissed dialog. Any other value calls setOriginScreen on the
 * current activity when that activity is a PlayerActivity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {

    public final int action;

    public PlayerDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch(action) {
            case 0: {
                // The identity check keeps a newer dialog in the record from being cleared when an
                // older one closes.
                if (CommonDialog.Companion.getCurrentDialog() == dialog) {
                    CommonDialog.Companion.setCurrentDialog(null);
                }
                return;
            }

            default: {
                Activity activity = ActivityManager.Companion.getShared().getCurrentActivity();
                PlayerActivity playerActivity;
                // For any other activity, or none, nothing happens.
                if (activity instanceof PlayerActivity) {
                    playerActivity = (PlayerActivity) activity;
                } else {
                    playerActivity = null;
                }

                if (playerActivity != null) {
                    playerActivity.setOriginScreen();
                }
            }
        }
    }
}
