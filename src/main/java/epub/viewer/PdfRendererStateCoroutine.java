package epub.viewer;

import android.graphics.pdf.PdfRenderer;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;

/**
 * Six-argument coroutine that bundles renderer, direction, wrap, page-turning and reversed flags
 * into one result object.
 */
public final class PdfRendererStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements o9.f_2 {
    public PdfRenderer renderer;
    public boolean forward;
    public boolean wrap;
    public ViewerPageTurningMethod pageTurning;
    public boolean reversed;

    public PdfRendererStateCoroutine(kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The fields must be set before this runs; it reads them and does not suspend.
        return new BadgeDialogFragment(this.renderer, this.forward, this.wrap, this.pageTurning, this.reversed);
    }
}
