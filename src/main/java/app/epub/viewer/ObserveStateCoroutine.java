/*
 * For each value received, create stores the incoming object as state, and invoke runs the body
 * right away. The body casts state to Float and wraps it with the fragment in a new FontSizeBinder
 * handed to withBinding; Unit is returned afterwards.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes a text size as its receiver and passes it to the viewer binding.
 */
public final class ObserveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted value; a non-Float value fails the cast in invokeSuspend with
     * ClassCastException, while null passes the cast and reaches FontSizeBinder as null.
     */
    public Object state;
    public final ViewerFragment fragment;

    public ObserveStateCoroutine(ViewerFragment viewerfragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerfragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(this.fragment, continuation);
        observeStateCoroutine.state = obj;
        return observeStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ObserveStateCoroutine) this.create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Float state = (Float) this.state;
        ViewerFragment viewerfragment = this.fragment;
        // The collected text size goes to the viewer binding through FontSizeBinder.
        viewerfragment.withBinding(new FontSizeBinder(viewerfragment, state));
        return Unit.INSTANCE;
    }
}
