/*
 * Suspend lambda that gives the HotHighlightFragment's withBinding a HotHighlightBindingAction
 * made from the fragment, the stored flag and the constant 0. create ignores the scope argument
 * and copies only the fragment and flag. invoke creates a new instance and runs its body
 * immediately.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ToggleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HotHighlightFragment viewModel;
    public final boolean enabled;

    public ToggleStateCoroutine(HotHighlightFragment hotHighlightFragment, boolean z, Continuation continuation) {
        super(2, continuation);
        this.viewModel = hotHighlightFragment;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleStateCoroutine(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ToggleStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        final boolean z = this.enabled;
        final HotHighlightFragment hotHighlightFragment = this.viewModel;
        // DisableStateCoroutine is identical except that it passes 1 here, so the two coroutines
        // differ only in this argument.
        hotHighlightFragment.withBinding(new HotHighlightBindingAction(hotHighlightFragment, z, 0));
        return Unit.INSTANCE;
    }
}
