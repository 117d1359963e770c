/*
 * Coroutine body that delivers a message to each ProgressListener registered on EpubSession. Like
 * the other launchers, it runs through create and then invoke. The listener list is read when
 * invokeSuspend runs. Listeners hear from it only through onError, and only when notify is false.
 */
package app.playback;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class NotifyListenersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When true, the loop calls no listener, so the message goes nowhere.
     */
    public final boolean notify;
    public final String message;

    public NotifyListenersCoroutine(String message, boolean notificationTag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.notify = notificationTag;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NotifyListenersCoroutine(this.message, this.notify, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        NotifyListenersCoroutine coroutine = (NotifyListenersCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The value returned by invokeSuspend is ignored; Unit is returned either way.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Iterate over a copy so listeners may change the original list
        ArrayList<ProgressListener> arrayList = new ArrayList<>();
        arrayList.addAll(EpubSession.INSTANCE.getListeners());

        for (ProgressListener progressListener : arrayList) {
            // The flag is read per listener but never changes inside the loop, so either every
            // listener gets onError or none does.
            if (!this.notify) {
                progressListener.onError(this.message);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
