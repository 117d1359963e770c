/*
 * Coroutine body bound to an EpubViewerFragment2 that asks the page's web view for the first TTS
 * tag index for each Boolean it receives. It acts only when the value is true and the fragment
 * reports its own page index as current. It then calls the page script getTTSFirstTagIndex with
 * the CSS setting's method name and the px2dp-converted scroll offset. The result goes to a
 * JsResultCallback of kind 10.
 */
package app.epub.viewer;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil;
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting;
import epub.ui.JsResultCallback;

public final class TtsFirstTagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final EpubViewerFragment2 viewer;

    public TtsFirstTagCollector(EpubViewerFragment2 epubViewerFragment2, Continuation continuation) {
        super(2, continuation);
        this.viewer = epubViewerFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TtsFirstTagCollector collector = new TtsFirstTagCollector(this.viewer, continuation);
        // Unboxed here, so a null Boolean throws NullPointerException in create.
        collector.enabled = ((Boolean) obj).booleanValue();
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TtsFirstTagCollector collector = (TtsFirstTagCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Passing the fragment's own page index to isCurrentPage means a fragment whose page is
        // not current sends no script.
        if (((this.enabled) | false) && this.viewer.isCurrentPage(this.viewer.getPageIndex())) {
            String name = this.viewer.getBookViewModel().getCssSetting().getValue().getMethod().getName();
            // The scroll offset is passed through px2dp before it goes into the script.
            float px2dp = DPIUtil.Companion.getShared().px2dp(this.viewer.getScrollOffset());
            WebView x = this.viewer.getWebView();
            if (x != null) {
                // Both values are embedded as quoted string literals, and the float uses Java's
                // default formatting, such as 150.0. evaluateJavascript hands the script's result
                // to the callback asynchronously.
                x.evaluateJavascript("javascript:getTTSFirstTagIndex('" + name + "', '" + px2dp + "')", new JsResultCallback(this.viewer, 10));
            }
        }

        return Unit.INSTANCE;
    }
}
