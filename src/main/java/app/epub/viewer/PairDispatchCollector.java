/*
 * Passes each emitted pair of strings to the viewer's binding through a ViewBindingAction2 built
 * with mode 0. A fresh instance per pair comes from create, and invoke runs the body directly.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class PairDispatchCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must hold a kotlin.Pair; its elements are cast to String, which lets null through but throws
     * on any other type.
     */
    public Object update;
    public final EpubViewerFragment fragment;

    public PairDispatchCollector(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        PairDispatchCollector collector = new PairDispatchCollector(this.fragment, completion);
        collector.update = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        PairDispatchCollector collector = (PairDispatchCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlin.Pair update = (kotlin.Pair) this.update;
        String first = (String) update.getFirst();
        String second = (String) update.getSecond();
        EpubViewerFragment fragment = this.fragment;
        // first and second keep their order into the action's constructor; whether the action runs
        // at once or waits for a binding is decided by runWithBinding.
        fragment.runWithBinding(new ViewBindingAction2(0, first, second));
        return kotlin.Unit.INSTANCE;
    }
}
