/*
 * Captures the EpubViewerFragment's page as a watermarked bitmap and saves it through
 * InstaShareManager under a generated name. create ignores its first argument, so no scope is
 * kept, and invoke builds a new instance and runs the body at once. When capture returns null,
 * nothing is saved and Unit is returned.
 */
package app.epub.viewer;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager;

import app.util.AppUtil;

public final class ShareImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public ShareImageCoroutine(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareImageCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ShareImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EpubViewerFragment epubViewerFragment = this.fragment;
        // No dispatcher switch happens in this body, so capture and save run on whatever thread
        // resumes the lambda.
        Bitmap captureWatermarkedBitmap = epubViewerFragment.captureWithWatermark();
        if (captureWatermarkedBitmap == null) {
            return Unit.INSTANCE;
        }
        InstaShareManager instaShareManager = new InstaShareManager(epubViewerFragment);
        SimpleDateFormat dateFormat = AppUtil.dateFormatter;
        // The name is AppUtil.md5Base64 of the current wall-clock time in milliseconds, with the
        // current thread's CPU time in milliseconds appended as digits.
        instaShareManager.saveImage(AppUtil.md5Base64(String.valueOf(System.currentTimeMillis())) + SystemClock.currentThreadTimeMillis(), captureWatermarkedBitmap);
        return Unit.INSTANCE;
    }
}
