/*
 * Writes each received string into the viewer binding's timeText view. create stores the string in
 * L$0 on a fresh instance; invoke casts the value to String, then runs create and invokeSuspend in
 * turn.
 */
package app.viewer;

import app.databinding.EpubViewerLayoutBinding;

import android.widget.TextView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SetTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public SetTitleCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SetTitleCoroutine coroutine = new SetTitleCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // A value that is not a String throws ClassCastException here, before any UI work.
        SetTitleCoroutine coroutine = (SetTitleCoroutine) create((String) str, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.L$0;
        PdfViewerFragment pdfViewerFragment = this.this$0;
        EpubViewerLayoutBinding epubViewerLayoutBinding = pdfViewerFragment.getBinding();
        // When the fragment has no binding the string is dropped; nothing is kept for later.
        TextView textView = epubViewerLayoutBinding != null ? epubViewerLayoutBinding.timeText : null;
        if (textView != null) {
            textView.setText(str);
        }
        return Unit.INSTANCE;
    }
}
