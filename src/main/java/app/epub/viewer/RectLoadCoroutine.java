package app.epub.viewer;

import android.graphics.Rect;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body for one highlight lookup; it carries the fragment, rectangle and tag over to a
 * HighlightIdLoader.
 */
public final class RectLoadCoroutine extends g9.i_2 implements Function2 {

    public final String tag;
    public final Rect rect;
    public Object scope;
    public final EpubViewerFragment2 fragment;

    public RectLoadCoroutine(EpubViewerFragment2 fragment, Rect rect, e9.d_2 c, String tag) {
        super(2, c);
        this.tag = tag;
        this.fragment = fragment;
        this.rect = rect;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 c) {
        // Each call builds a new instance, so one instance is never shared between runs; the first
        // argument becomes the scope used by invokeSuspend.
        RectLoadCoroutine coroutine = new RectLoadCoroutine(fragment, rect, c, tag);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Goes through create first so that scope is set; a first argument that is not an Fa.x_2
        // fails here with ClassCastException.
        RectLoadCoroutine coroutine = (RectLoadCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.G_2.J(obj);
        Fa.x_2 coroutineScope = (Fa.x_2) scope;
        Rect targetRect = rect;
        String targetTag = tag;
        EpubViewerFragment2 owner = fragment;
        // The loader gets the same three values this instance was built with, and a null
        // continuation.
        HighlightIdLoader loader = new HighlightIdLoader(owner, targetRect, null, targetTag);
        Fa.z_2.t(coroutineScope, null, 0, loader, 3);
        return a9.p_2.a;
    }


}
