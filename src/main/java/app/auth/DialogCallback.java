/*
 * Dialog callback for the reset-password screen. Cancel and the OK that takes text both do
 * nothing. The plain OK builds a fresh EmailLoginFragment and pushes it through the owning
 * fragment's addFragment.
 */
package app.auth;

public final class DialogCallback implements app.dialog.DialogCallback {
    public final ResetPasswordFragment owner;

    public DialogCallback(ResetPasswordFragment resetPasswordFragment) {
        this.owner = resetPasswordFragment;
    }

    @Override // app.dialog.DialogCallback
    public final void cancelClick() {
    }

    @Override // app.dialog.DialogCallback
    public final void okClick(String str) {
    }

    @Override // app.dialog.DialogCallback
    public final void okClick() {
        EmailLoginFragment emailLoginFragmentNewInstance = new EmailLoginFragment();
        this.owner.addFragment(emailLoginFragmentNewInstance);
    }
}
