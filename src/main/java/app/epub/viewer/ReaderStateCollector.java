package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import app.binding.BindingUpdate;
import app.popular.BackgroundOption;

/**
 * Applies each emitted BackgroundOption to the owner's view binding.
 */
public final class ReaderStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final ViewerFragment owner;

    public ReaderStateCollector(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = viewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReaderStateCollector collector = new ReaderStateCollector(this.owner, continuation);
        // The emission is stored per instance, so each run uses exactly the value it was created
        // with.
        collector.state = obj;

        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReaderStateCollector collector = (ReaderStateCollector) create((BackgroundOption) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final BackgroundOption backgroundOption = (BackgroundOption) this.state;
        // The update goes through withBinding, so its behaviour when no binding is present is left
        // to that method.
        this.owner.withBinding(new BindingUpdate(backgroundOption, 2));

        return Unit.INSTANCE;
    }
}
