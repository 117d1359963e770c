/*
 * Coroutine body bound to an EpubViewerFragment that captures the current page as a watermarked
 * bitmap and saves it through a share manager. It finds the page fragment for the view model's
 * current table-of-contents index and asks its web view to redraw and re-measure, then captures.
 * When the capture yields null, nothing is saved.
 */
package app.epub.viewer;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import app.util.AppUtil;
import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager;

public final class InstaShareCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public InstaShareCollector(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstaShareCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstaShareCollector collector = (InstaShareCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The current index is read from a value holder and cast to Number; findPageFragment can
        // return null, and then the refresh step is skipped but the capture still runs.
        final EpubViewerFragment2 fragment = this.fragment.findPageFragment(((Number) this.fragment.getViewModel().getCurrentTocIndexView().getValue()).intValue());
        if (fragment != null) {
            View wv = fragment.getWebView();
            if (wv != null) {
                // invalidate and requestLayout only schedule a redraw and a layout pass; neither
                // draws or measures during this call.
                wv.invalidate();
                wv.requestLayout();
            }
        }
        Bitmap captured = this.fragment.captureWithWatermark();
        if (captured != null) {
            InstaShareManager manager = new InstaShareManager(this.fragment);
            SimpleDateFormat d = AppUtil.dateFormatter;
            // The file name is the md5Base64 result for the current wall-clock milliseconds with
            // SystemClock.currentThreadTimeMillis appended. Combining the two times makes repeat
            // saves in quick succession less likely to share a name.
            manager.saveImage(AppUtil.md5Base64(String.valueOf(System.currentTimeMillis())) + SystemClock.currentThreadTimeMillis(), captured);
        }

        return Unit.INSTANCE;
    }
}
