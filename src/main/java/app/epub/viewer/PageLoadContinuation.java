/*
 * Continuation object for owner.findElementIndexInViewport. On resume it stores the result, marks
 * label and calls that method again with 0 as its first argument and this object.
 */
package app.epub.viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubViewerFragment2 owner;

    public PageLoadContinuation(EpubViewerFragment2 epubViewerFragment2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit set here leaves the step number in the lower bits for the resumed method to
        // read.
        this.label |= 0x80000000;
        return owner.findElementIndexInViewport(0, this);
    }
}
