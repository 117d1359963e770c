/*
 * Keyboard action listener shared by the reset-password and email-login screens. Kind picks which
 * fragment type target is cast to, and action id 6 submits that screen.
 */
package app.auth;

import android.view.KeyEvent;
import android.widget.TextView;
import app.navigation.BaseFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseFragment target;

    public EditorActionListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.target = baseFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Action id 6 is EditorInfo.IME_ACTION_DONE. Kind 0 needs a ResetPasswordFragment
                // target, or the cast throws, and it returns true for every action. The other kind
                // returns false, so default handling still runs.
                if (i == 6) {
                    ((ResetPasswordFragment) this.target).submit();
                }
                return true;
            default:
                if (i == 6) {
                    ((EmailLoginFragment) this.target).attemptLogin();
                }
                return false;
        }
    }
}
