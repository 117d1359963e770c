/*
 * Single-argument callback used by the sign-up flow. Instances made with the two-argument
 * constructor carry no fragment. For every kind they just ask the SignUpViewModel to recompute
 * whether submit is enabled after a field changes. Kind 25, built with the three-argument
 * constructor, instead takes an APISignUp.AuthWithError result and reports to the
 * SocialLoginFragment. Each call returns Unit.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import signup.SignUpViewModel;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.Pref;
import kr.co.quasanex.youngkangapp.connection.request.APISignUp;

public final class ResultAction implements Function1 {
    public final int kind;
    public final SignUpViewModel owner;

    public ResultAction(SignUpViewModel signUpViewModel, int i) {
        this.kind = i;
        this.owner = signUpViewModel;
        // fragment stays null here, so this constructor must not be paired with kind 25, whose
        // branch dereferences it.
        this.fragment = null;
    }

    public final SocialLoginFragment fragment;

    /** Kind 25: the SNS form's sign-up result from the API. */
    public ResultAction(int i, SocialLoginFragment socialLoginFragment, SignUpViewModel signUpViewModel) {
        this.kind = i;
        this.owner = signUpViewModel;
        this.fragment = socialLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (this.kind == 25) {
            // An empty error message counts as success: auth is saved with the social type as the
            // last one, tracking runs, then the join page opens.
            APISignUp.AuthWithError userData = (APISignUp.AuthWithError) obj;
            // A missing error object and an error with a null message are treated alike: both
            // leave message null.
            String message = userData.getError() == null ? null : userData.getError().getMessage();
            if (message == null || message.isEmpty()) {
                Common.SocialType socialType = this.owner.getSocialType().getValue();
                // With no social type set, channel is null. The auth is still saved, but the last
                // social type is left unchanged and tracking receives null.
                String channel = socialType != null ? socialType.name() : null;
                Pref.INSTANCE.setWelaaaAuth(userData);
                if (channel != null) Pref.INSTANCE.setLastSocialType(channel);
                this.fragment.sendSignupTracking(channel);
                this.fragment.openJoinPage();
            } else {
                this.fragment.showErrorDialog(message);
            }
            return Unit.INSTANCE;
        }
        // The cast throws ClassCastException if a non-string arrives. The value itself is never
        // read.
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
