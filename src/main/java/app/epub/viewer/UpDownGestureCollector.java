/*
 * Applies each up-down gesture on/off value to the epub web view of an EpubViewerFragment2. create
 * unboxes the Boolean into a fresh instance, and invoke applies it immediately and returns Unit.
 */
package app.epub.viewer;

import epub.ui.EpubWebView;

import kotlin.jvm.functions.Function2;

public final class UpDownGestureCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled only by create; a null Boolean would throw during unboxing there.
     */
    public boolean enabled;
    public final EpubViewerFragment2 fragment;

    public UpDownGestureCollector(EpubViewerFragment2 epubViewerFragment2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        UpDownGestureCollector collector = new UpDownGestureCollector(this.fragment, completion);
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Builds a fresh instance and runs its body directly, with no dispatcher and no
        // suspension.
        UpDownGestureCollector collector = (UpDownGestureCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        boolean upDownGesture = this.enabled;
        EpubViewerFragment2 fragment = this.fragment;
        // The web view can be absent; the value is then dropped, and nothing here keeps it to
        // apply later.
        EpubWebView webView = fragment.getWebView();
        if (webView != null) {
            webView.setUpDownGesture(upDownGesture);
        }
        return kotlin.Unit.INSTANCE;
    }
}
