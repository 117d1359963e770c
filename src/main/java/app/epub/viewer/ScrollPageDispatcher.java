/*
 * Coroutine body that carries a Page and an EpubScroll fixed at construction. When run, it passes
 * them with the fragment to a ScrollPageAction through runWithBinding. It does not suspend, and
 * invoke returns Unit after that hand-off.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll;
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page;

public final class ScrollPageDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;
    /**
     * Fixed for the life of this body. Every copy made by create reuses it.
     */
    public final Page page;
    public final EpubScroll scroll;

    public ScrollPageDispatcher(EpubViewerFragment fragment, Page page, EpubScroll scroll, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.page = page;
        this.scroll = scroll;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored. The copy only repeats the fragment, page and scroll, so
        // every run dispatches the same pair.
        return new ScrollPageDispatcher(fragment, this.page, this.scroll, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ScrollPageDispatcher copy = (ScrollPageDispatcher) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        EpubViewerFragment fragment = this.fragment;
        // The page and scroll reach ScrollPageAction unchanged.
        fragment.runWithBinding(new ScrollPageAction(fragment, this.page, this.scroll));
        return Unit.INSTANCE;
    }
}
