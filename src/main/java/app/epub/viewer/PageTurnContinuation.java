/*
 * Continuation object for owner.findFirstElementIndex. On resume it records the result, flags
 * label and calls that method again with itself.
 */
package app.epub.viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageTurnContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EpubViewerFragment2 owner;

    public PageTurnContinuation(EpubViewerFragment2 epubViewerFragment2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the stored step number in the lower bits intact.
        this.label |= 0x80000000;
        return owner.findFirstElementIndex(this);
    }
}
