/*
 * Moves the viewer's ViewPager2 to a fixed page index. It scrolls smoothly when either page-over
 * animation is on or the page turning method is Scroll. The index is fixed at construction and
 * copied into each instance that create makes. The first invoke argument is ignored.
 */
package app.epub.viewer;

import app.databinding.ViewerLayoutBinding;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod;

public final class PageScrollUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;
    /**
     * The target position passed to setCurrentItem. It is not checked against the number of pages
     * here.
     */
    public final int pageIndex;

    public PageScrollUpdater(EpubViewerFragment epubViewerFragment, int n, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
        this.pageIndex = n;
    }

    @Override
    public final Continuation create(Object param1, Continuation completion) {
        // param1 is discarded; only pageIndex and the fragment carry over into the new instance.
        return new PageScrollUpdater(this.fragment, this.pageIndex, completion);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((PageScrollUpdater) create(param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        EpubViewerFragment epubViewer = this.fragment;
        // Non-short-circuit OR, so both settings are read every time. For example, animation off
        // with Scroll chosen gives true, and animation off with any other method gives false.
        boolean enabled = epubViewer.getViewModel().getSettings().getPageOverAnimation().getValue()
                | epubViewer.getViewModel().getSettings().getPageTuringMethod().getValue() instanceof ViewerPageTurningMethod.Scroll;
        ViewerLayoutBinding viewerLayoutBinding = epubViewer.getBinding();
        // With no binding or pager, the page change is silently skipped.
        if (viewerLayoutBinding != null) {
            ViewPager2 pager = viewerLayoutBinding.viewPager;
            if (pager != null) {
                pager.setCurrentItem(this.pageIndex, enabled);
            }
        }
        return Unit.INSTANCE;
    }
}
