/*
 * Holds the resumption state for a suspending call into DetailFragment.collectClipCodes and
 * re-enters that method with itself when resumed.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DetailFragment host;

    public ContentContinuation(DetailFragment contentDetailFragment, ContinuationImpl continuation) {
        super(continuation);
        this.host = contentDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as resumed, so the receiving method can tell this
        // re-entry apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return DetailFragment.collectClipCodes(this.host, this);
    }
}
