package epub.viewer;

import android.graphics.pdf.PdfRenderer;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;

/**
 * Six-argument coroutine that bundles renderer, direction, wrap, page-turning and reversed flags
 * into one result object.
 */
public final class PdfRendererStateCoroutine extends g9.i_2 implements o9.f_2 {
    public PdfRenderer renderer;
    public boolean forward;
    public boolean wrap;
    public ViewerPageTurningMethod pageTurning;
    public boolean reversed;

    public PdfRendererStateCoroutine(e9.d_2 continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // The fields must be set before this runs; it reads them and does not suspend.
        return new BadgeDialogFragment(this.renderer, this.forward, this.wrap, this.pageTurning, this.reversed);
    }
}
