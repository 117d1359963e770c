/*
 * Coroutine body invoked with a Boolean that copies it onto nightModeSwitch in the fragment's view
 * binding. invoke unboxes the value, create stores it in a new instance, and invokeSuspend reads
 * it back and applies it. Nothing suspends, so the switch is updated before invoke returns.
 */
package app.epub.viewer;

import app.databinding.EpubViewerBaseBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckedStateApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unboxed before create runs. A null Boolean passed to invoke throws NullPointerException
     * before any view is touched.
     */
    public boolean checked;
    public final ViewerFragment fragment;

    public CheckedStateApplier(ViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CheckedStateApplier copy = new CheckedStateApplier(fragment, continuation);
        copy.checked = (Boolean) value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean checked = (Boolean) value;
        checked.booleanValue();
        CheckedStateApplier copy = (CheckedStateApplier) create(checked, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean checked = this.checked;
        EpubViewerBaseBinding binding = fragment.getBinding();
        // With a null binding the value is dropped. It is not kept for a later binding.
        if (binding != null) {
            binding.nightModeSwitch.setChecked(checked);
        }
        return Unit.INSTANCE;
    }
}
