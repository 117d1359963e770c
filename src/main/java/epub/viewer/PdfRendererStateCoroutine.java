/*
 * Combine step that merges five latest values into one PageSnapshot: a PdfRenderer, three booleans
 * and a page-turning method. invoke builds a new instance for each emission, unboxes the flags,
 * and runs invokeSuspend at once. invokeSuspend returns the snapshot without suspending.
 */
package epub.viewer;

import android.graphics.pdf.PdfRenderer;

import app.epub.viewer.PageSnapshot;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;

public final class PdfRendererStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public PdfRenderer renderer;
    public boolean forward;
    public boolean wrap;
    public ViewerPageTurningMethod pageTurning;
    public boolean reversed;

    public PdfRendererStateCoroutine(kotlin.coroutines.Continuation continuation) {
        // The arity of 6 counts the five combined values plus the continuation.
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object renderer, Object forward, Object wrap, Object pageTurning, Object reversed, Object continuation) {
        // Each combined emission gets its own instance holding the five latest values.
        PdfRendererStateCoroutine coroutine = new PdfRendererStateCoroutine((kotlin.coroutines.Continuation) continuation);
        coroutine.renderer = (PdfRenderer) renderer;
        // Unboxing casts: a null or non-Boolean value in any of the three flags throws here.
        coroutine.forward = (Boolean) forward;
        coroutine.wrap = (Boolean) wrap;
        coroutine.pageTurning = (ViewerPageTurningMethod) pageTurning;
        coroutine.reversed = (Boolean) reversed;
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The snapshot receives the five values in the same order invoke received them.
        return new PageSnapshot(this.renderer, this.forward, this.wrap, this.pageTurning, this.reversed);
    }
}
