/*
 * Coroutine body invoked with an EpubTTSInfo that refreshes the TTS highlight in the reader's web
 * view, but only when the reader shows the current page. It clears the old background and sets the
 * new one when the info has text. It then asks the page script for the offset of the spoken index
 * and hands the answer to a ScrollOffsetCallback. That callback also gets the scroll range and
 * extent read before the call.
 */
package app.epub.viewer;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import epub.ui.EpubWebView;
import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting;

public final class TtsBackgroundUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object ttsInfo;
    public final EpubViewerFragment2 reader;

    public TtsBackgroundUpdater(EpubViewerFragment2 reader, Continuation continuation) {
        super(2, continuation);
        this.reader = reader;
    }

    @Override
    public final Continuation create(Object ttsInfo, Continuation continuation) {
        TtsBackgroundUpdater copy = new TtsBackgroundUpdater(reader, continuation);
        copy.ttsInfo = ttsInfo;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        TtsBackgroundUpdater copy = (TtsBackgroundUpdater) create((EpubTTSInfo) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        EpubTTSInfo ttsInfo = (EpubTTSInfo) this.ttsInfo;
        EpubViewerFragment2 reader = this.reader;
        // For any other page every step below is skipped.
        boolean currentPage = reader.isCurrentPage(reader.getPageIndex());
        Unit unit = Unit.INSTANCE;
        if (currentPage) {
            // Each step fetches and null-checks the web view afresh. If it is missing when the
            // range or extent is read, all remaining steps are skipped.
            WebView webView = reader.getWebView();
            if (webView != null) {
                webView.loadUrl("javascript:resetTTSBackground()");
            }
            EpubWebView scrollWebView = reader.getWebView();
            if (scrollWebView != null) {
                // The range and extent are captured before the script call, so the callback works
                // with the sizes from this moment.
                int scrollRange = scrollWebView.getScrollRange();
                EpubWebView extentWebView = reader.getWebView();
                if (extentWebView != null) {
                    int scrollExtent = extentWebView.getScrollExtent();
                    // Empty text skips only the new background. The reset above and the offset
                    // query below still run, so an item without text still clears the background.
                    if (ttsInfo.getText().length() > 0) {
                        WebView ttsWebView = reader.getWebView();
                        if (ttsWebView != null) {
                            ttsWebView.loadUrl("javascript:setCurrentTTSBackground(\"" + ttsInfo.getIndex() + "\")");
                        }
                    }
                    String name = reader.getBookViewModel().getCssSetting().getValue().getMethod().getName();
                    WebView ttsWebView = reader.getWebView();
                    if (ttsWebView != null) {
                        // evaluateJavascript delivers the script's result asynchronously to
                        // ScrollOffsetCallback on the main thread, after this body has returned.
                        // The method name and the index are both passed as quoted strings.
                        ttsWebView.evaluateJavascript("javascript:getTTSOffset('" + name + "', '" + ttsInfo.getIndex() + "')",
                                (android.webkit.ValueCallback) new ScrollOffsetCallback(reader, scrollRange, scrollExtent));
                    }
                }
            }
        }
        return unit;
    }
}
