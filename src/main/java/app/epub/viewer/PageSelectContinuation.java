/*
 * Continuation object for EpubViewerFragment2.findLastElementIndex. Each resume stores the result,
 * flags label and passes the owner and this object back into that method.
 */
package app.epub.viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageSelectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubViewerFragment2 owner;

    public PageSelectContinuation(EpubViewerFragment2 epubViewerFragment2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes, so the lower bits still carry the step to resume.
        this.label |= 0x80000000;
        return EpubViewerFragment2.findLastElementIndex(owner, this);
    }
}
