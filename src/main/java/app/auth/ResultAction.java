package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import signup.SignUpViewModel;

/**
 * Every kind makes the same call: after any field change, the view model re-checks whether submit
 * is enabled.
 */
public final class ResultAction implements Function1 {
    public final int kind;
    public final SignUpViewModel owner;

    public ResultAction(SignUpViewModel signUpViewModel, int i) {
        this.kind = i;
        this.owner = signUpViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The new text is cast to String, so a non-String argument throws here, but the value
        // itself is never used.
        String it = (String) obj;
        switch (this.kind) {
            case 0:
                this.owner.updateSubmitEnabled();
                break;
            case 1:
                this.owner.updateSubmitEnabled();
                break;
            case 2:
                this.owner.updateSubmitEnabled();
                break;
            case 3:
                this.owner.updateSubmitEnabled();
                break;
            case 4:
                this.owner.updateSubmitEnabled();
                break;
            default:
                this.owner.updateSubmitEnabled();
                break;
        }
        return Unit.INSTANCE;
    }
}
