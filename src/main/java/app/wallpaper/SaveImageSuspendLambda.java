/*
 * Coroutine body of a two-argument suspend lambda that saves the captured bitmap through the
 * fragment's share manager. create copies the captured fragment and bitmap into a fresh instance
 * and stores the scope, and invoke builds that instance and runs invokeSuspend with Unit.
 */
package app.wallpaper;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import app.util.AppUtil;

/**
 * 비트맵을 앨범에 저장하는 코루틴 람다.
 * 저장에 실패하면 로그를 남기고 null 을 돌려준다.
 */
public final class SaveImageSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final WallpaperDetailFragment this$0;
    public final Bitmap bitmap;
    public Object scope;

    public SaveImageSuspendLambda(WallpaperDetailFragment this$0, Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SaveImageSuspendLambda saveImageSuspendLambda = new SaveImageSuspendLambda(this.this$0, this.bitmap, continuation);
        saveImageSuspendLambda.scope = obj;
        return saveImageSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps the scope field from leaking between runs.
        return ((SaveImageSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before the body runs.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        SimpleDateFormat dateFormat = AppUtil.dateFormatter;
        // The name is AppUtil.md5Base64 of the current wall-clock milliseconds followed by the
        // calling thread's CPU time in milliseconds.
        String appName = AppUtil.md5Base64(String.valueOf(System.currentTimeMillis())) + SystemClock.currentThreadTimeMillis();
        WallpaperDetailFragment this$0 = this.this$0;
        Bitmap bitmap = this.bitmap;

        // There is no suspension point: the body runs to completion in one call and never returns
        // COROUTINE_SUSPENDED.
        try {
            obj = this$0.getShareManager().saveImage(appName, bitmap);
        } catch (Throwable th) {
            // Any Throwable from saveImage, errors included, becomes a Result failure rather than
            // propagating.
            obj = ResultKt.createFailure(th);
        }
        Throwable failure = obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null;
        if (failure != null) {
            // The failure is logged with Timber before being dropped.
            timber.log.Timber.e(failure, "앨범 저장 실패", new Object[0]);
        }
        // A result of type Result.Failure is replaced by null, so callers get either the value from
        // saveImage or null.
        if (obj instanceof kotlin.Result.Failure) {
            obj = null;
        }
        return obj;
    }
}
