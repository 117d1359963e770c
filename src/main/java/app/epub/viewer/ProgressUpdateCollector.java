/*
 * Coroutine body bound to an EpubViewerFragment and a fixed progress value that pushes the value
 * into the viewer UI and records reading progress. It sets the seek bar and runs a ReviewFunction
 * through runWithBinding. It then turns the view model's scroll percent into a fraction and saves
 * it, with a title, in the progress manager.
 */
package app.epub.viewer;

import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.databinding.ViewerLayoutBinding;
import app.epub.annotation.EpubViewerViewModel;
import review.ui.ReviewFunction;
import org.readium.r2.shared.Link;

public final class ProgressUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;
    /**
     * Captured at construction and copied into each instance create builds, so every run uses the
     * same value.
     */
    public final int progress;

    public ProgressUpdateCollector(EpubViewerFragment epubViewerFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
        this.progress = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateCollector(this.fragment, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProgressUpdateCollector collector = (ProgressUpdateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ViewerLayoutBinding binding = this.fragment.getBinding();

        int progress = this.progress;

        // A null binding or seek bar only skips this step; the ReviewFunction call and the
        // progress save still run.
        if (binding != null) {
            ProgressBar progressBar = binding.seekBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
        this.fragment.runWithBinding(new ReviewFunction(progress, this.fragment, false));

        EpubViewerViewModel epubViewerViewModel = this.fragment.getViewModel();
        
        // Converts percent to fraction, for example a scroll percent of 45 becomes 0.45f. The
        // value is the view model's scroll percent, not the progress field.
        float f = ((float) epubViewerViewModel.getScrollPercent()) * 0.01f;
        
        // Falls back to the content's title when the current link's title is null, so the progress
        // is still saved under some title.
        String title = epubViewerViewModel.getCurrentLinkView().getValue().getTitle();
        if (title == null) {
            title = epubViewerViewModel.getContent().getTitle();
        }
        epubViewerViewModel.getProgressManager().setProgress(f, title);

        return Unit.INSTANCE;
    }
}
