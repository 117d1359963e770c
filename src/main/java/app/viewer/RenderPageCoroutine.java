/*
 * Draws one PDF page into an ImageView. It checks the index against the view model's page count,
 * takes the current renderer from its StateFlow, opens the page, and sets the bitmap that
 * renderAndClose returns for the target width. invoke builds a fresh copy through create and runs
 * it at once.
 */
package app.viewer;

import android.graphics.pdf.PdfRenderer;
import android.widget.ImageView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.extensions.PdfRendererExtensionsKt;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class RenderPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $pageIndex;
    public final int $targetWidth;
    public final ImageView $view;
    public final PdfPageFragment this$0;

    public RenderPageCoroutine(int pageIndex, int targetWidth, PdfPageFragment pdfPageFragment, ImageView imageView, Continuation continuation) {
        super(2, continuation);
        this.$pageIndex = pageIndex;
        this.this$0 = pdfPageFragment;
        this.$targetWidth = targetWidth;
        this.$view = imageView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the page, width, fragment and view are copied, so each
        // run renders the same page into the same view.
        return new RenderPageCoroutine(this.$pageIndex, this.$targetWidth, this.this$0, this.$view, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RenderPageCoroutine coroutine = (RenderPageCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PdfRenderer pdfRenderer;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        int pageIndex = this.$pageIndex;
        // Skips silently when the index is outside [0, pageCount) or no renderer is set yet. With
        // 10 pages, index 9 renders, but index 10 or -1 leaves the view unchanged. The bound comes
        // from the view model, not from the renderer.
        if (pageIndex >= 0 && pageIndex < this.this$0.getPdfViewModel().getPageCount() && (pdfRenderer = (PdfRenderer) ((StateFlow) this.this$0.getPdfViewModel().getRenderer()).getValue()) != null) {
            PdfRenderer.Page pageOpenPage = pdfRenderer.openPage(pageIndex);
            // A null page also returns without touching the view.
            if (pageOpenPage == null) {
                return unit;
            }
            this.$view.setImageBitmap(PdfRendererExtensionsKt.renderAndClose(pageOpenPage, this.$targetWidth));
        }
        return unit;
    }
}
