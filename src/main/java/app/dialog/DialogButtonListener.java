/*
 * Click listener that reports a press to an optional DialogCallback and then dismisses the dialog
 * on every path. Actions 0 and 1 both call okClick, and any other value calls cancelClick.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final DialogCallback callback;
    public final Dialog dialog;
    public final int action;

    public DialogButtonListener(DialogCallback callback, Dialog dialog, int action) {
        this.action = action;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                // A null callback skips only the report. The dismiss below still runs, so the
                // button closes the dialog.
                if (this.callback != null) {
                    this.callback.okClick();
                }

                this.dialog.dismiss();
                return;
            }

            case 1: {
                if (this.callback != null) {
                    this.callback.okClick();
                }

                this.dialog.dismiss();
                return;
            }

            default: {
                // cancelClick has an empty default in DialogCallback, so a callback that supplies
                // only okClick does nothing here.
                if (this.callback != null) {
                    this.callback.cancelClick();
                }

                this.dialog.dismiss();
                return;
            }
        }
    }
}
