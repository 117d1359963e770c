/*
 * Three-argument coroutine body whose mode field picks one of two behaviors. Mode 0 maps a page
 * list and an EpubScroll to the page at the scroll position paired with the scroll, or to null.
 * Any other mode pairs a String with a page list. Argument order differs by mode: mode 0 takes the
 * list first and the scroll second, while the other mode takes the text first and the list second.
 * invoke builds a fresh instance with the same mode, runs its invokeSuspend at once and returns
 * that result directly.
 */
package app.epub.viewer;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubScroll;
import kr.co.quasanex.youngkangapp.player.epub.download.render.Page;

public final class PageLookup extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Page list in both modes.
     */
    public List pages;
    /**
     * An EpubScroll in mode 0 and a String in any other mode. invokeSuspend casts it to match.
     */
    public Object value;
    /**
     * 0 selects the page lookup. Every other value takes the pairing path.
     */
    public final int mode;

    /**
     * arity is passed straight to SuspendLambda. The copies made in invoke always use 3.
     */
    public PageLookup(int arity, int mode, Continuation continuation) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value, Object pages, Object continuation) {
        switch (mode) {
            case 0:
                {
                    List list = (List) value;
                    EpubScroll scroll = (EpubScroll) pages;
                    Continuation next = (Continuation) continuation;
                    PageLookup copy = new PageLookup(3, 0, next);
                    copy.pages = list;
                    copy.value = scroll;
                    return copy.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    String text = (String) value;
                    List list = (List) pages;
                    Continuation next = (Continuation) continuation;
                    PageLookup copy = new PageLookup(3, 1, next);
                    copy.value = text;
                    copy.pages = list;
                    return copy.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    List pages = this.pages;
                    EpubScroll scroll = (EpubScroll) this.value;
                    // Page at the scroll position, or null while nothing is laid out
                    if (scroll.getExtent() != 0 && !pages.isEmpty()) {
                        // getPosition is used directly as an index. Position 2 with five pages
                        // picks the third page. A position of 5 or a negative one makes getOrNull
                        // return null, and so the method returns null.
                        Page page = (Page) kotlin.collections.CollectionsKt.getOrNull(pages, scroll.getPosition());
                        if (page != null) {
                            return new Pair(page, scroll);
                        }
                    }
                    return null;
                }
            default:
                {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    String text = (String) this.value;
                    List pages = this.pages;
                    // Nothing is filtered here: empty text or an empty list is paired as it is.
                    return new Pair(text, pages);
                }
        }
    }
}
