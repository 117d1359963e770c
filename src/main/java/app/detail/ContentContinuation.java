package app.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for collectClipCodes; it stores the resumed result and re-enters that function.
 */
public final class ContentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ContentDetailFragment host;

    public ContentContinuation(ContentDetailFragment contentDetailFragment, ContinuationImpl continuation) {
        super(continuation);
        this.host = contentDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this state as resumed, so the suspend function reuses it
        // instead of wrapping it in a new continuation.
        this.label |= Integer.MIN_VALUE;
        return ContentDetailFragment.collectClipCodes(this.host, this);
    }
}
