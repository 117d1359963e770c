package app.epub.viewer;

import epub.ui.EpubWebView;

import kotlin.jvm.functions.Function2;

/**
 * Applies the TTS-active flag to the web view and turns off long-click selection while TTS is on.
 */
public final class TtsActivationCollector extends g9.i_2 implements Function2 {
    public boolean enabled;
    public final EpubViewerFragment2 fragment;

    public TtsActivationCollector(EpubViewerFragment2 epubViewerFragment2, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment2;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        TtsActivationCollector collector = new TtsActivationCollector(this.fragment, completion);
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        TtsActivationCollector collector = (TtsActivationCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        boolean ttsActivate = this.enabled;
        EpubViewerFragment2 fragment = this.fragment;
        EpubWebView webView = fragment.webView;
        if (webView != null) {
            webView.setTTSActivate(ttsActivate);
        }
        // Runs between the two web view updates, whether or not the web view is present.
        fragment.updateUserSelect();
        EpubWebView webView2 = fragment.webView;
        if (webView2 != null) {
            // The web view is read again here, so a reference replaced during updateUserSelect is
            // still handled.
            webView2.setLongClickable(!ttsActivate);
        }
        return a9.p_2.a;
    }
}
