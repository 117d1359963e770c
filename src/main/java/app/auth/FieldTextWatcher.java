/*
 * Text watcher for the email login form. It copies each finished edit into the fragment and then
 * refreshes the login button. Kind 0 writes the email and any other kind writes the password, so
 * one class serves both inputs. The before-change and on-change hooks are empty.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    public final EmailLoginFragment owner;

    public FieldTextWatcher(EmailLoginFragment emailLoginFragment, int i) {
        this.kind = i;
        this.owner = emailLoginFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // String.valueOf turns a null Editable into the text "null" instead of throwing,
                // so the setter always gets a non-null string.
                String strValueOf = String.valueOf(editable);
                EmailLoginFragment emailLoginFragment = this.owner;
                emailLoginFragment.setEmail(strValueOf);
                emailLoginFragment.updateLoginButton();
                break;
            default:
                // Every kind other than 0 lands here and is treated as the password field.
                String strValueOf2 = String.valueOf(editable);
                EmailLoginFragment emailLoginFragment2 = this.owner;
                emailLoginFragment2.setPassword(strValueOf2);
                emailLoginFragment2.updateLoginButton();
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
