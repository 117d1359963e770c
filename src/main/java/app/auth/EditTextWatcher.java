/*
 * Text watcher attached to the reset-password fields. After each finished edit it calls the
 * fragment's static updateButtonState, so the button follows the current text. The before-change
 * and on-change hooks do nothing.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditTextWatcher implements TextWatcher {
    public final int kind;
    public final ResetPasswordFragment owner;

    public EditTextWatcher(ResetPasswordFragment resetPasswordFragment, int i) {
        this.kind = i;
        this.owner = resetPasswordFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Both branches do the same thing, so kind only tells instances apart. Any value other
        // than 0 takes the default path.
        switch (this.kind) {
            case 0:
                ResetPasswordFragment.updateButtonState(this.owner);
                break;
            default:
                ResetPasswordFragment.updateButtonState(this.owner);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }
}
