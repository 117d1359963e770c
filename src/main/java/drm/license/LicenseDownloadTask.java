/*
 * Downloads license data through a session listener and reports the outcome through one of two
 * callbacks rather than a return value. invokeSuspend calls fetch with the stored request, passes
 * the bytes to onSuccess, and turns each caught exception into a ValidationException for onError.
 * Afterwards, whether or not the fetch worked, it reads a shared ContinuationHolder. If that
 * holder has a value, it launches a TickLoadContinuation for it in the holder's scope.
 */
package drm.license;

import state.ContinuationState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import animation.AnimationUpdateListener;

import listeners.AnimationEndListener;
import listeners.BadgeStatusBinder;

import kotlin.Unit;

import app.exception.ValidationException;
import app.secure.time.TickLoadContinuation;

import kotlin.coroutines.Continuation;

import holder.ContinuationHolder;
import holder.ContinuationHolderProvider;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

/**
 * LicenseDownloadTask
 * 라이센스를 다운로드 받는 작업을 비동기로 처리
 */
public final class LicenseDownloadTask extends SuspendLambda implements Function2 {
    /**
     * Its listener field must be an AnimationEndListener, since invokeSuspend casts it before
     * fetching.
     */
    public final AnimationUpdateListener drmSession;
    public final ContinuationState request;
    public final Function1 onSuccess;
    public final Function1 onError;

    public LicenseDownloadTask(AnimationUpdateListener drmSession, ContinuationState request,
                               Function1 onSuccess, Function1 onError, Continuation continuation) {
        super(2, continuation);
        this.drmSession = drmSession;
        this.request = request;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LicenseDownloadTask(
                this.drmSession,
                this.request,
                this.onSuccess,
                this.onError,
                continuation
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LicenseDownloadTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ContinuationHolderProvider providerField = ContinuationHolder.provider;

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            byte[] downloadData = ((AnimationEndListener) this.drmSession.listener).fetch(this.request);
            // onSuccess is called inside the try, so an exception it throws is also caught and
            // reported through onError.
            this.onSuccess.invoke(downloadData);
        } catch (BadgeStatusBinder e) {
            onError.invoke(new ValidationException("DrmSession Exception : " + e.getMessage()));
        } catch (NullPointerException e) {
            onError.invoke(new ValidationException("Download License Exception", 0));
        } catch (Exception e) {
            onError.invoke(new ValidationException("Download License Exception", 0));
        } finally {
            // 보관된 값이 있으면 새 코루틴으로 이어서 실행
            ContinuationHolder obj = providerField.get();
            Object cont = obj.value;
            if (cont != null) {
                TickLoadContinuation timeLoader = new TickLoadContinuation(cont, null, 2);
                CoroutineLauncher.launch(obj.scope, null, 0, timeLoader, 3);
            }
        }
        // The coroutine result is Unit on every path; the downloaded data reaches callers only
        // through onSuccess.
        return Unit.INSTANCE;
    }
}
