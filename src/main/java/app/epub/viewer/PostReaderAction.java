/*
 * One-shot coroutine body that hands a ViewerBindLambda, built with the fragment and the code 18,
 * to fragment.runWithBinding. It ignores its input value. Each invocation builds a fresh instance
 * through create.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostReaderAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public PostReaderAction(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object param1, Continuation completion) {
        // param1 is dropped, so the result of a run depends only on the fragment.
        return new PostReaderAction(fragment, completion);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((PostReaderAction) create(param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        // A new lambda is created on every run, and runWithBinding decides whether and how it is
        // applied.
        fragment.runWithBinding(new ViewerBindLambda(fragment, 18));
        return Unit.INSTANCE;
    }
}
