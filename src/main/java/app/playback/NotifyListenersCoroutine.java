package app.playback;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Reports message as an error to every registered progress listener when notify is false.
 */
public final class NotifyListenersCoroutine extends g9.i_2 implements Function2 {
    public final boolean notify;
    public final String message;

    /**
     * The second argument becomes the notify field; a true value suppresses every onError call.
     */
    public NotifyListenersCoroutine(String message, boolean notificationTag, e9.d_2 continuation) {
        super(2, continuation);
        this.notify = notificationTag;
        this.message = message;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 continuation) {
        return new NotifyListenersCoroutine(this.message, this.notify, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        NotifyListenersCoroutine coroutine = (NotifyListenersCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // Iterate over a copy so listeners may change the original list
        ArrayList<ProgressListener> arrayList = new ArrayList<>();
        arrayList.addAll(EpubSession.listeners);

        for (ProgressListener progressListener : arrayList) {
            if (!this.notify) {
                progressListener.onError(this.message);
            }
        }
        return a9.p_2.a;
    }
}
