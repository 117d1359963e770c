/*
 * Coroutine body that turns the owning fragment's watermarked page capture into a saved image
 * named from the current time, using InstaShareManager. invoke creates a new collector and runs
 * its body directly with Unit, ignoring the scope.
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

public final class ViewerContentCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewerFragment owner;

    public ViewerContentCollector(PdfViewerFragment pdfViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = pdfViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewerContentCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewerContentCollector collector = (ViewerContentCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed result before any capture happens.
        ResultKt.throwOnFailure(result);
        PdfViewerFragment owner = this.owner;
        Bitmap bitmap = owner.captureWatermarkedPage();
        Unit unit = Unit.INSTANCE;
        // A null bitmap ends the job without creating a share manager or a name.
        if (bitmap == null) {
            return unit;
        }
        InstaShareManager manager = new InstaShareManager(owner);
        SimpleDateFormat dateFormatter = AppUtil.dateFormatter;
        // The name is md5Base64 of the epoch-millisecond string, with the calling thread's CPU
        // milliseconds appended as digits.
        String name = AppUtil.md5Base64(String.valueOf(System.currentTimeMillis())) + SystemClock.currentThreadTimeMillis();
        // The manager is built on the owning fragment and receives the name and bitmap together.
        manager.saveImage(name, bitmap);
        return unit;
    }
}
