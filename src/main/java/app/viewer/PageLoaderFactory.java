/*
 * Maps a page position to a new PdfPageFragment. Each fragment gets the renderer's page count, the
 * viewer fragment, the reversed and fitWidth flags, and a callback that runs the viewer's
 * onPageLoadComplete.
 */
package app.viewer;

import android.graphics.pdf.PdfRenderer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PageLoaderFactory implements Function1 {
    public final PdfRenderer $renderer;
    public final boolean $reversed;
    public final PdfViewerFragment this$0;
    public final boolean $fitWidth;

    public PageLoaderFactory(PdfRenderer pdfRenderer, PdfViewerFragment fragment, boolean reversed, boolean fitWidth) {
        this.$renderer = pdfRenderer;
        this.this$0 = fragment;
        this.$reversed = reversed;
        this.$fitWidth = fitWidth;
    }

    @Override
    public final Object invoke(Object position) {
        // position must be a Number. The page count is read from the renderer on every call rather
        // than stored.
        int pageIndex = ((Number) position).intValue();
        return new PdfPageFragment(this.$renderer.getPageCount(), pageIndex, this.this$0, () -> {
            // Page images shown: the viewer hears of it through its page-load hook.
            this.this$0.onPageLoadComplete();
            return Unit.INSTANCE;
        }, this.$reversed, this.$fitWidth);
    }
}
