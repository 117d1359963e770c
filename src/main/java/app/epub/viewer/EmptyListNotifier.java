/*
 * Coroutine body invoked with a List that blanks the view model's page count label when the list
 * has no elements. A non-empty list leaves the label as it is.
 */
package app.epub.viewer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptyListNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * List received through invoke. It is not checked for null, so a null list fails at isEmpty.
     */
    public Object items;
    public final EpubViewerFragment fragment;

    public EmptyListNotifier(EpubViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object items, Continuation continuation) {
        EmptyListNotifier copy = new EmptyListNotifier(fragment, continuation);
        copy.items = items;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        EmptyListNotifier copy = (EmptyListNotifier) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only the empty case acts, so whatever label was set elsewhere stays while items exist.
        if (((List) items).isEmpty()) {
            fragment.getViewModel().setPageCountLabel("");
        }
        return Unit.INSTANCE;
    }
}
