/*
 * Two-stage no-argument callback for the email login screen. Kind 0 requests the current
 * membership from CommonLogic and passes a new kind 1 instance as the follow-up step. Any other
 * kind refreshes the offline view model's epubs with a DispatchingFunction tagged 18. Each call
 * returns Unit.
 */
package app.auth;

import playback.PlaybackController;
import app.ui.callbacks.DispatchingFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;

public final class RefreshAction implements Function0 {
    public final int kind;
    public final EmailLoginFragment owner;

    public RefreshAction(EmailLoginFragment emailLoginFragment, int i) {
        this.kind = i;
        this.owner = emailLoginFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CommonLogic.INSTANCE.getMembershipCurrentLite(PlaybackController.instance, new RefreshAction(this.owner, 1));
                break;
            default:
                // This branch runs for every kind except 0, not only for 1.
                EmailLoginFragment cancellationSurveyFragment = this.owner;
                DispatchingFunction dispatchingFunction = new DispatchingFunction(cancellationSurveyFragment, 18);
                cancellationSurveyFragment.getOfflineViewModel().refreshEpubs(dispatchingFunction);
                break;
        }
        return Unit.INSTANCE;
    }
}
