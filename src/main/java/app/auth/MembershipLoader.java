/*
 * Two-stage no-argument callback for the social login screen. Kind 0 asks CommonLogic for the
 * current membership and hands over a kind 1 instance as its callback. Any other kind refreshes
 * the offline view model's epubs with a DispatchingFunction tagged 17. Each call returns Unit.
 */
package app.auth;

import playback.PlaybackController;
import app.ui.callbacks.DispatchingFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;

public final class MembershipLoader implements Function0 {
    public final int kind;
    public final SocialLoginFragment owner;

    public MembershipLoader(SocialLoginFragment cancellationSurveyFragment, int i) {
        this.kind = i;
        this.owner = cancellationSurveyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CommonLogic.INSTANCE.getMembershipCurrentLite(PlaybackController.instance, new MembershipLoader(this.owner, 1));
                break;
            default:
                SocialLoginFragment cancellationSurveyFragment = this.owner;
                // getContext() is null once the fragment is detached, and in that case the refresh
                // is skipped.
                if (cancellationSurveyFragment.getContext() != null) {
                    DispatchingFunction dispatchingFunction = new DispatchingFunction(cancellationSurveyFragment, 17);
                    cancellationSurveyFragment.getOfflineViewModel().refreshEpubs(dispatchingFunction);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
