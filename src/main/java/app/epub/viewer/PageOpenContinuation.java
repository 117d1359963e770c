/*
 * Continuation object for EpubViewerFragment2.evaluateElementText. On each resume it keeps the
 * result, flags label and re-enters that method with both int arguments as 0.
 */
package app.epub.viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageOpenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubViewerFragment2 owner;

    public PageOpenContinuation(EpubViewerFragment2 epubViewerFragment2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the top bit, so the step number kept in the lower bits is unchanged.
        this.label |= 0x80000000;
        return EpubViewerFragment2.evaluateElementText(this.owner, 0, 0, this);
    }
}
