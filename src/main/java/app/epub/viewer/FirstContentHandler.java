/*
 * Coroutine body invoked with a List of ContentData. It takes the first element and, if there is
 * one, passes an ActionCallback built from the fragment and that element to the fragment's
 * runWithBinding. create makes a per-call copy holding the list, and invoke runs it to completion
 * and returns Unit.
 */
package app.epub.viewer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dispatch3.ActionCallback;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public final class FirstContentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * List passed to invoke, cast from Object. Only its first element is ever read.
     */
    public Object contents;
    public final EpubViewerFragment fragment;

    public FirstContentHandler(EpubViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object contents, Continuation continuation) {
        FirstContentHandler copy = new FirstContentHandler(fragment, continuation);
        copy.contents = contents;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FirstContentHandler copy = (FirstContentHandler) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // getOrNull yields null both for an empty list and for a null first element. Either case
        // returns without touching the fragment.
        ContentData data = (ContentData) kotlin.collections.CollectionsKt.getOrNull((List) contents, 0);
        Unit unit = Unit.INSTANCE;
        if (data == null) {
            return unit;
        }
        EpubViewerFragment fragment = this.fragment;
        // The callback is built from the fragment and the chosen item. When and whether it runs is
        // left to runWithBinding.
        fragment.runWithBinding(new ActionCallback(8, fragment, data));
        return unit;
    }
}
