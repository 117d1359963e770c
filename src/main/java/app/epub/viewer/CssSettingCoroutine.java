/*
 * Re-applies page turning each time a CssSetting value arrives, then puts the pager back on the
 * page it showed before. The CssSetting itself is not stored, and only the fragment's current view
 * model and binding are read. Each value gets a fresh instance through create, which invoke runs
 * at once.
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

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting;

public final class CssSettingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public CssSettingCoroutine(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object, Continuation continuation) {
        return new CssSettingCoroutine(this.fragment, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        // A first argument that is not a CssSetting fails this cast with ClassCastException. The
        // cast value is then dropped, because create discards it.
        return ((CssSettingCoroutine) this.create((CssSetting) param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        ViewerLayoutBinding viewerLayoutBinding = fragment.getBinding();
        // When the binding or its pager is null, the whole update is skipped, including
        // applyPageTurning.
        if (viewerLayoutBinding != null) {
            ViewPager2 pager = viewerLayoutBinding.viewPager;
            if (pager != null) {
                // The index is captured before applyPageTurning runs, so the same page index is
                // restored afterwards. For example, if page 7 was showing, page 7 is selected
                // again. false makes the jump without a scroll animation.
                int currentItem = pager.getCurrentItem();
                this.fragment.applyPageTurning(this.fragment.getViewModel().getEpubDocument().getPagesSize());
                pager.setCurrentItem(currentItem, false);
            }
        }

        return Unit.INSTANCE;
    }
}
