/*
 * Keeps the suspended state of EpubViewerFragment2.collectElements so that method can stop and
 * resume. The collection, iterator and items fields carry its loop progress between suspensions.
 * Each resume stores the incoming result and calls collectElements again with this object and a
 * null second argument.
 */
package app.epub.viewer;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {
    public EpubViewerFragment2 owner;
    public Collection collected;
    public Iterator iterator;
    public Collection items;
    public Object result;
    public int label;
    public final EpubViewerFragment2 owner2;

    public CollectionContinuation(EpubViewerFragment2 epubViewerFragment2, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the top bit keeps the step number in the lower 31 bits. The method that
        // receives this object reads label and result from it.
        this.label |= 0x80000000;
        return EpubViewerFragment2.collectElements(owner2, null, this);
    }
}
