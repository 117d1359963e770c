/*
 * Reacts to a Pair of pager item and smooth-scroll flag. It moves the viewer's ViewPager2 to that
 * item, then updates the page title and the table-of-contents selection for the matching page
 * index. invoke casts the value to Pair, creates a fresh instance holding it, and runs
 * invokeSuspend at once.
 */
package app.viewer;

import app.databinding.EpubViewerLayoutBinding;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class SetPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public SetPageCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetPageCoroutine coroutine = new SetPageCoroutine(this.this$0, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object pageEvent, Object continuation) {
        SetPageCoroutine coroutine = (SetPageCoroutine) create((Pair) pageEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int pageIndex;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pageEvent = (Pair) this.L$0;
        Unit unit = Unit.INSTANCE;
        // A null Pair is ignored.
        if (pageEvent == null) {
            return unit;
        }
        PdfViewerFragment fragment = this.this$0;
        EpubViewerLayoutBinding epubViewerLayoutBinding = fragment.getBinding();
        Object page = pageEvent.getFirst();
        // Without a binding the pager move is skipped, but the title and table-of-contents updates
        // below still run.
        ViewPager2 viewPager2 = epubViewerLayoutBinding != null ? epubViewerLayoutBinding.viewPager : null;
        if (viewPager2 != null) {
            // The second value is unboxed as setCurrentItem's smoothScroll flag, so it must be a
            // non-null Boolean; the first must be a Number.
            viewPager2.setCurrentItem(((Number) page).intValue(), (Boolean) pageEvent.getSecond());
        }
        // In two-page mode the pager item is doubled to get the page index, so item 3 gives 6;
        // otherwise item and page index are the same.
        boolean twoPageMode = fragment.isTwoPageMode();
        if (twoPageMode) {
            pageIndex = ((Number) page).intValue() * 2;
        } else {
            if (twoPageMode) {
                throw new NoWhenBranchMatchedException();
            }
            pageIndex = ((Number) page).intValue();
        }
        // Title and table of contents are both driven by the derived page index, not by the pager
        // item.
        fragment.updatePageTitle(pageIndex);
        fragment.getViewModel().selectTableOfContentRelatedToPage(pageIndex);
        return unit;
    }
}
