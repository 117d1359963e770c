/*
 * Click listener for a CoachSmartRateDialog. Action 0 only dismisses it. Any other action first
 * runs the dialog's PlayerAction, if one is set.
 */
package app.dialog;

import android.view.View;

import app.player.PlayerAction;

public final class ConfirmButtonListener implements View.OnClickListener {
    public final CoachSmartRateDialog dialog;
    public final int action;

    public ConfirmButtonListener(CoachSmartRateDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                PlayerAction playerAction = this.dialog.getSessionHandler();
                if (playerAction != null) {
                    playerAction.invoke();
                }
                // Dismissal follows even when no handler is set, so this button closes the dialog
                // either way.
                this.dialog.dismiss();
            }
        }
    }
}
