/*
 * DialogCallback that forwards OK to the fragment's onConfirmDialogOk. The link overload and
 * cancelClick do nothing.
 */
package app.profile;

import app.dialog.DialogCallback;

public final class ProfileOkCallback implements DialogCallback {
    public final ProfileFragment fragment;

    public ProfileOkCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClick() {
        this.fragment.onConfirmDialogOk();
    }

    @Override
    public void okClick(String link) {
    }

    @Override
    public void cancelClick() {
    }
}
