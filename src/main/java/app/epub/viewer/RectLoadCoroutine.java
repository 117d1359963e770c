/*
 * Coroutine body that, given a scope, launches a child job that runs HighlightIdLoader for a fixed
 * rect and tag against the fragment. The rect, tag and fragment are set at construction, and
 * create copies them into each new instance and records the scope. invokeSuspend returns as soon
 * as the child is launched, so the loading runs apart from this body.
 */
package app.epub.viewer;

import android.graphics.Rect;

import kotlin.jvm.functions.Function2;

public final class RectLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String tag;
    public final Rect rect;
    public Object scope;
    public final EpubViewerFragment2 fragment;

    public RectLoadCoroutine(EpubViewerFragment2 fragment, Rect rect, kotlin.coroutines.Continuation c, String tag) {
        super(2, c);
        this.tag = tag;
        this.fragment = fragment;
        this.rect = rect;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation c) {
        RectLoadCoroutine coroutine = new RectLoadCoroutine(fragment, rect, c, tag);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Goes through create first so that scope is set; a first argument that is not an kotlinx.coroutines.CoroutineScope
        // fails here with ClassCastException.
        RectLoadCoroutine coroutine = (RectLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        Rect targetRect = rect;
        String targetTag = tag;
        EpubViewerFragment2 owner = fragment;
        // The fields are copied into locals so the lambda captures those values rather than this
        // instance. A new HighlightIdLoader is built each time the launched job starts.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> loader = (launchScope, launchContinuation) -> new HighlightIdLoader(owner, targetRect, targetTag).load(launchContinuation);
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's context, and
        // CoroutineStart.DEFAULT schedules it at once.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader);
        return kotlin.Unit.INSTANCE;
    }


}
