/*
 * Dialog callback whose three handlers all do nothing, for dialogs needing no response.
 */
package app.membership2;

import app.dialog.DialogCallback;

public final class NoOpConfirmListener implements DialogCallback {
    @Override
    public void okClick(String data) {

    }

    @Override
    public void cancelClick() {
    }

    @Override
    public void okClick() {
    }
}
