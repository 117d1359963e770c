/*
 * Passes a numeric value as a float to a FontSizeBinder, which is run through
 * fragment.withBinding. create converts the incoming Number and stores it. invokeSuspend only
 * forwards it.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create via Number.floatValue. Integers become exact floats, while large longs may
     * lose precision.
     */
    public float progress;
    public final ViewerFragment fragment;

    public ProgressUpdater(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProgressUpdater progressUpdater = new ProgressUpdater(this.fragment, continuation);
        progressUpdater.progress = ((Number)value).floatValue();
        return progressUpdater;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((ProgressUpdater) create(((Number) param1).floatValue(), (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        float progress = this.progress;
        // A new binder is built for each value. withBinding decides when it runs against the
        // fragment's binding.
        fragment.withBinding(new FontSizeBinder(fragment, progress));
        return Unit.INSTANCE;
    }
}
