package app.epub.viewer;

import epub.ui.EpubWebView;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes each emitted Boolean to the web view as its up/down gesture setting.
 */
public final class UpDownGestureCollector extends g9.i_2 implements Function2 {
    public boolean enabled;
    public final EpubViewerFragment2 fragment;

    public UpDownGestureCollector(EpubViewerFragment2 epubViewerFragment2, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment2;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        UpDownGestureCollector collector = new UpDownGestureCollector(this.fragment, completion);
        // The emitted value is unboxed here, so a null emission throws NullPointerException before
        // the body runs.
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        UpDownGestureCollector collector = (UpDownGestureCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        boolean upDownGesture = this.enabled;
        EpubViewerFragment2 fragment = this.fragment;
        EpubWebView webView = fragment.webView;
        // Values emitted before the web view exists, or after it is cleared, are ignored and not
        // replayed later.
        if (webView != null) {
            webView.setUpDownGesture(upDownGesture);
        }
        return a9.p_2.a;
    }
}
