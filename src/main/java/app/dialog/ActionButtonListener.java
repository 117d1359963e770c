/*
 * Click listener whose fixed action code picks the owner's ActionCallback hook. Action 0 calls
 * onConfirm and any other value calls onCancel. Nothing runs while the owner has no callback.
 */
package app.dialog;

import android.view.View;

public final class ActionButtonListener implements View.OnClickListener {

    public final ActionCallbackHolder owner;
    public final int action;

    public ActionButtonListener(ActionCallbackHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // The callback is read at click time, so one set after this listener was built is
                // still used.
                ActionCallback callback = this.owner.getDismissListener();
                if (callback != null) {
                    callback.onConfirm();
                }

                return;
            }

            default: {
                ActionCallback callback = this.owner.getDismissListener();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }
    }
}
