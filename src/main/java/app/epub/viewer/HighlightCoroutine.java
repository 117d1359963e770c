/*
 * Suspend lambda that, given a coroutine scope, launches a HighlightSelectionJob for an
 * EpubViewerFragment2, an EpubWebView and a highlight type. create copies these into a new
 * instance and records the scope, and invoke calls create and then invokeSuspend immediately. The
 * job is therefore launched before invoke returns Unit; the highlighting itself happens inside
 * that job.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType;

import epub.ui.EpubWebView;

public final class HighlightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubHighlightType highlightType;
    public Object scope;
    /**
     * Holds the EpubWebView given to the constructor; it is passed unchanged to
     * HighlightSelectionJob.
     */
    public final EpubWebView highlightRange;
    public final EpubViewerFragment2 viewModel;

    public HighlightCoroutine(EpubViewerFragment2 viewerfragment2, EpubWebView epubwebview, Continuation continuation, EpubHighlightType epubhighlighttype) {
        super(2, continuation);
        this.viewModel = viewerfragment2;
        this.highlightRange = epubwebview;
        this.highlightType = epubhighlighttype;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HighlightCoroutine highlightCoroutine = new HighlightCoroutine(this.viewModel, highlightRange, continuation, this.highlightType);
        highlightCoroutine.scope = obj;
        return highlightCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((HighlightCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // HighlightSelectionJob gets null as its third argument and is launched in the saved scope
        // with an empty context and default start; invokeSuspend does not wait for it.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HighlightSelectionJob(viewModel, highlightRange, null, highlightType));
        return Unit.INSTANCE;
    }
}
