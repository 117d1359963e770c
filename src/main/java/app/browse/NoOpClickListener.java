/*
 * Implements every DialogCallback method with an empty body, so cancel and both OK clicks, with or
 * without text, do nothing.
 */
package app.browse;

import app.dialog.DialogCallback;

public final class NoOpClickListener implements DialogCallback {
    @Override
    public final void cancelClick() {
    }

    @Override
    public final void okClick(String str) {
    }

    @Override
    public final void okClick() {
    }
}
