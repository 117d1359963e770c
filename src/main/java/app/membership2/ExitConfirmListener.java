/*
 * Dialog callback for the cancellation survey's exit prompt. Confirming pushes a
 * MembershipInfoFragment onto the held fragment, while cancelling and the string variant of
 * okClick do nothing.
 */
package app.membership2;

import app.dialog.DialogCallback;

public final class ExitConfirmListener implements DialogCallback {
    public final CancellationSurveyFragment fragment;

    public ExitConfirmListener(CancellationSurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClick() { // Yes
        fragment.pushFragment(new MembershipInfoFragment());
    }

    @Override
    public void cancelClick() { // No
    }

    @Override
    public void okClick(String data) {
    }
}
