/*
 * Pushes each emitted page list into the viewer's page adapter. create stores the list in a fresh
 * instance, and invoke runs the body at once and returns Unit.
 */
package app.epub.viewer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListUpdateCollector2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept as Object and cast to a raw List in invokeSuspend, so element types are not checked
     * here.
     */
    public Object pages;
    public final EpubViewerFragment fragment;

    public ListUpdateCollector2(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ListUpdateCollector2 collector = new ListUpdateCollector2(this.fragment, completion);
        collector.pages = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ListUpdateCollector2 collector = (ListUpdateCollector2) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        List pages = (List) this.pages;
        EpubViewerFragment fragment = this.fragment;
        // The list is handed to submitList as is; how it is compared with the previous list is up
        // to the adapter.
        fragment.getPageAdapter().submitList(pages);
        return kotlin.Unit.INSTANCE;
    }
}
