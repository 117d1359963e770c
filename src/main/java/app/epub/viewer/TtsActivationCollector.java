/*
 * Applies each text-to-speech on/off value to the epub web view and refreshes text selection to
 * match. create unboxes the Boolean into a fresh instance, and invoke applies it at once.
 */
package app.epub.viewer;

import epub.ui.EpubWebView;

import kotlin.jvm.functions.Function2;

public final class TtsActivationCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final EpubViewerFragment2 fragment;

    public TtsActivationCollector(EpubViewerFragment2 epubViewerFragment2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        TtsActivationCollector collector = new TtsActivationCollector(this.fragment, completion);
        collector.enabled = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        TtsActivationCollector collector = (TtsActivationCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        boolean ttsActivate = this.enabled;
        EpubViewerFragment2 fragment = this.fragment;
        // A null web view skips the TTS flag, but updateUserSelect still runs.
        EpubWebView webView = fragment.getWebView();
        if (webView != null) {
            webView.setTTSActivate(ttsActivate);
        }
        // Runs after the web view's TTS flag is set, so it sees the new state; the web view is
        // then fetched again rather than reused.
        fragment.updateUserSelect();
        EpubWebView webView2 = fragment.getWebView();
        if (webView2 != null) {
            // Long click is turned off while TTS is active and back on when it is off: true gives
            // false, false gives true.
            webView2.setLongClickable(!ttsActivate);
        }
        return kotlin.Unit.INSTANCE;
    }
}
