/*
 * Coroutine body that takes an emitted list and passes it to the owner's contents adapter. invoke
 * casts its first argument to List, has create build a new instance holding it, then runs
 * invokeSuspend with Unit. invokeSuspend rethrows a failed result, then calls setItems with the
 * stored list. It finishes in one step and never returns the suspended marker.
 */
package app.viewer.dialog;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.popular.ViewerContentsListAdapter;

public final class ListCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BottomInfoDialogFragment owner;

    public ListCollector(final BottomInfoDialogFragment owner, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object items, final kotlin.coroutines.Continuation continuation) {
        // A new instance per call keeps each emitted list apart from other runs.
        final ListCollector listCollector = new ListCollector(owner, continuation);
        listCollector.items = items;
        return listCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ListCollector) this.create((List) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if o carries a failure, before any items are applied.
        kotlin.ResultKt.throwOnFailure(o);
        final List list = (List) this.items;
        ((ViewerContentsListAdapter) owner.dataLazy.getValue()).setItems(list);
        return kotlin.Unit.INSTANCE;
    }
}
