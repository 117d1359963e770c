/*
 * Coroutine body that captures the owning fragment's current page as a watermarked bitmap and
 * saves it through InstaShareManager under a generated name. invoke builds a fresh job and runs
 * the body at once; the scope argument is not kept.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.util.AppUtil;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.utils.InstaShareManager;

public final class ShareBitmapCopyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewerFragment owner;

    public ShareBitmapCopyJob(PdfViewerFragment pdfViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = pdfViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareBitmapCopyJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareBitmapCopyJob job = (ShareBitmapCopyJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PdfViewerFragment owner = this.owner;
        Bitmap bitmap = owner.captureWatermarkedPage();
        Unit unit = Unit.INSTANCE;
        // No capture means nothing is saved and the job just finishes.
        if (bitmap == null) {
            return unit;
        }
        InstaShareManager manager = new InstaShareManager(owner);
        SimpleDateFormat dateFormatter = AppUtil.dateFormatter;
        // The name is md5Base64 of the current epoch milliseconds as a decimal string, followed by
        // the current thread's CPU time in milliseconds, so two saves in the same millisecond
        // still differ if the thread time has advanced.
        String name = AppUtil.md5Base64(String.valueOf(System.currentTimeMillis())) + SystemClock.currentThreadTimeMillis();
        manager.saveImage(name, bitmap);
        return unit;
    }
}
