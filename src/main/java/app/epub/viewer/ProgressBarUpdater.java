/*
 * Mirrors a numeric value onto the valueController of the base binding. The value is converted to
 * float by create and is applied as an int offset by 12. Nothing is drawn when the binding is
 * null.
 */
package app.epub.viewer;

import app.databinding.EpubViewerBaseBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressBarUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stored by create from any Number through floatValue, so an Integer or a Double both work.
     */
    public float progress;
    public final ViewerFragment fragment;

    public ProgressBarUpdater(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProgressBarUpdater progressBarUpdater = new  ProgressBarUpdater(this.fragment, continuation);
        progressBarUpdater.progress = ((Number)value).floatValue();
        return progressBarUpdater;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // The value passes through floatValue twice, once here and once in create. A non-Number
        // argument fails with ClassCastException.
        return ((ProgressBarUpdater) create(((Number) param1).floatValue(), (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        float progress = this.progress;
        EpubViewerBaseBinding epubViewerBaseBinding = this.fragment.getBinding();
        if (epubViewerBaseBinding != null) {
            // The cast binds before the subtraction, so the float is truncated first. For example,
            // 20.7 becomes 20 and then 8, and 5.0 becomes -7. Values below 12 give a negative
            // progress.
            epubViewerBaseBinding.valueController.setProgress((int) progress - 12);
        }
        return Unit.INSTANCE;
    }
}
