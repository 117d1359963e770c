/*
 * Coroutine body invoked with one ContentData. It stores the item in a fresh copy, then hands it
 * together with the fragment to a ContentDescriptionBinder. invokeSuspend does not suspend, so
 * each item is handed over before invoke returns Unit.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;

/**
 * For each content item received, it binds that item's description through the viewer
 * fragment.
 */
public final class ContentSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invoke casts its argument to ContentData first, so a value of another
     * type fails with ClassCastException before any copy is made.
     */
    public Object content;
    public final ViewerFragment fragment;

    public ContentSelector(ViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object content, Continuation continuation) {
        ContentSelector copy = new ContentSelector(fragment, continuation);
        copy.content = content;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ContentSelector copy = (ContentSelector) create((ContentData) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ContentData content = (ContentData) this.content;
        ViewerFragment fragment = this.fragment;
        // Through withBinding, the binder only affects views while the fragment has a binding to
        // give.
        fragment.withBinding(new ContentDescriptionBinder(fragment, content));
        return Unit.INSTANCE;
    }
}
