/*
 * Process-wide singleton holding one Dialog reference, which dismissDialog closes and then
 * forgets.
 */
package app.dialog;

import android.app.Dialog;

public final class DialogManager {

    public static final DialogManager instance = new DialogManager();
    public Dialog dialog;

    public final void dismissDialog() {
        if (this.dialog != null) {
            try {
                // Only a showing dialog is dismissed and cleared; one that is not showing stays
                // referenced.
                if (this.dialog.isShowing()) {
                    Dialog dialog = this.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.dialog = null;
                }
            } catch (Exception e) {
                ;
            }
        }
    }
}
