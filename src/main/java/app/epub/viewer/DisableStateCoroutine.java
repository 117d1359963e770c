/*
 * Suspend lambda that hands the fragment's withBinding a HotHighlightBindingAction built from the
 * fragment, the stored flag and the constant 1. create ignores its first argument, so unlike the
 * scope-saving coroutines in this package no scope is kept. invoke creates a new instance and runs
 * its body at once, returning Unit.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DisableStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HotHighlightFragment viewModel;
    public final boolean enabled;

    public DisableStateCoroutine(HotHighlightFragment hotHighlightFragment, boolean z, Continuation continuation) {
        super(2, continuation);
        this.viewModel = hotHighlightFragment;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisableStateCoroutine(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((DisableStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Locals copy the fields before the action is built; ToggleStateCoroutine builds the same
        // action with 0 in place of this 1.
        final boolean z = this.enabled;
        final HotHighlightFragment hotHighlightFragment = this.viewModel;
        hotHighlightFragment.withBinding(new HotHighlightBindingAction(hotHighlightFragment, z, 1));
        return Unit.INSTANCE;
    }
}
