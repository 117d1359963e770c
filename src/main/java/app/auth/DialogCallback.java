package app.auth;

import dialog.DialogListener;

/**
 * Reacts to the reset-password dialog; only the no-argument OK does anything.
 */
public final class DialogCallback implements DialogListener {
    public final ResetPasswordFragment owner;

    public DialogCallback(ResetPasswordFragment resetPasswordFragment) {
        this.owner = resetPasswordFragment;
    }

    @Override // dialog.DialogListener
    public final void cancelClick() {
    }

    @Override // dialog.DialogListener
    public final void okClick(String str) {
    }

    /**
     * OK adds a fresh email login fragment on top of the owner.
     */
    @Override // dialog.DialogListener
    public final void okClick() {
        EmailLoginFragment emailLoginFragmentNewInstance = new EmailLoginFragment();
        this.owner.addFragment(emailLoginFragmentNewInstance);
    }
}
