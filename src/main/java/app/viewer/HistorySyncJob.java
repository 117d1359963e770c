/*
 * Coroutine body that restores a viewer position from the latest saved history: it turns the saved
 * page index into a pager position, moves the pager without animation, and updates the owning
 * fragment's page title and table-of-contents selection.
 */
package app.viewer;

import app.databinding.EpubViewerLayoutBinding;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import logging.AppLogger;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubLatestHistory;

public final class HistorySyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final PdfViewerFragment owner;

    public HistorySyncJob(PdfViewerFragment pdfViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = pdfViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HistorySyncJob job = new HistorySyncJob(this.owner, continuation);
        job.item = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an EpubLatestHistory or null, otherwise the cast throws
        // ClassCastException; the new job then runs at once.
        HistorySyncJob job = (HistorySyncJob) create((EpubLatestHistory) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        PdfViewerFragment owner = this.owner;
        EpubLatestHistory history = (EpubLatestHistory) this.item;
        AppLogger.log("history: " + history);
        Unit unit = Unit.INSTANCE;
        // With no history only the page title is set, to page 0, and the pager is left where it
        // is.
        if (history == null) {
            owner.updatePageTitle(0);
            return unit;
        }
        boolean twoPageMode = owner.isTwoPageMode();
        int targetPage;
        if (twoPageMode) {
            // Integer division halves the index, so page index 7 maps to pager item 3.
            targetPage = history.getPageIndex() / 2;
        } else {
            if (twoPageMode) {
                throw new NoWhenBranchMatchedException();
            }
            targetPage = history.getPageIndex();
        }
        
        EpubViewerLayoutBinding binding = owner.getBinding();
        // A missing binding or pager only skips the move; title and table of contents are still
        // updated below.
        if (binding != null) {
            ViewPager2 pager = binding.viewPager;
            if (pager != null) {
                pager.setCurrentItem(targetPage, false);
            }
        }
        
        // Title and table of contents use the raw page index, not the halved pager position.
        owner.updatePageTitle(history.getPageIndex());
        owner.getViewModel().selectTableOfContentRelatedToPage(history.getPageIndex());
        
        return unit;
    }
}
