/*
 * Coroutine body bound to a NoteListFragment that takes a kotlin.Pair of strings and passes them,
 * first then second, to update on the fragment's view model. Each invoke builds a fresh instance
 * holding the pair and runs the body once without suspending.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PairUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and read once in invokeSuspend.
     */
    public Object pair;
    public final NoteListFragment viewModel;

    public PairUpdateCollector(NoteListFragment noteListFragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = noteListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PairUpdateCollector collector = new PairUpdateCollector(this.viewModel, continuation);
        collector.pair = obj;

        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PairUpdateCollector collector = (PairUpdateCollector) create((kotlin.Pair) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final kotlin.Pair pair = (kotlin.Pair) this.pair;
        // Both members are cast to String. A non-String member throws ClassCastException, while
        // null members pass the cast and reach update as null.
        final String from = (String) pair.getFirst();
        final String to = (String) pair.getSecond();
        this.viewModel.getViewModel().update(from, to);

        return Unit.INSTANCE;
    }
}
