/*
 * Callback for two kinds of server answer, chosen by kind: 0 takes a review-delete response, and
 * any other kind takes a current-membership record. In both cases the stored Function0 is the
 * follow-up to run.
 */
package app.detail4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.common.utils.CommonLogic;
import kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse;

public final class ReviewDeleteAction implements Function1 {
    public final int kind;
    public final Function0 callback;
    public ReviewDeleteAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object msg) {
        switch(kind) {
            case 0: return invoke((kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewDeleteResponse) msg);
            default: return invoke((kr.co.quasanex.youngkangapp.connection.request.APIMembershipCurrent.MembershipData) msg);
        }
    }

    private Unit invoke(ReviewDeleteResponse it) {
        // The response is never read, so the callback runs for any answer delivered here, null
        // included.
        callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Hands true, the callback and the membership to CommonLogic.onMembershipCurrent, and returns
     * Unit whatever that call does.
     */
    private Object invoke(APIMembershipCurrent.MembershipData data) {
        // The membership is stored and the callback runs once it arrived.
        CommonLogic.INSTANCE.onMembershipCurrent(true, callback, data);
        return Unit.INSTANCE;
    }
}
