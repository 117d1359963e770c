package app.auth;

import app.AppState;
import app.ui.callbacks.DispatchingFunction;
import app.content.OfflineViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;

/**
 * kind 0 requests the current membership, and kind 1 runs as the callback once that request
 * returns.
 */
public final class MembershipLoader implements Function0 {
    public final int kind;
    public final CancellationSurveyFragment owner;

    public MembershipLoader(CancellationSurveyFragment cancellationSurveyFragment, int i) {
        this.kind = i;
        this.owner = cancellationSurveyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback wraps the same owner with kind 1, so the response comes back to
                // this class.
                CommonLogic.INSTANCE.getMembershipCurrentLite(AppState.current, new MembershipLoader(this.owner, 1));
                break;
            default:
                CancellationSurveyFragment cancellationSurveyFragment = this.owner;
                // The fragment may already be detached when the response arrives; without a
                // context the refresh is skipped.
                if (cancellationSurveyFragment.getContext() != null) {
                    DispatchingFunction dispatchingFunction = new DispatchingFunction(cancellationSurveyFragment, 17);
                    ((OfflineViewModel) cancellationSurveyFragment.viewModel.getValue()).refreshEpubs(dispatchingFunction);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
