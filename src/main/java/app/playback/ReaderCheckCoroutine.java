package app.playback;

import kotlin.jvm.functions.Function2;

/**
 * Toggles the app preference flag, but only once the viewer state reports it is initialized.
 */
public final class ReaderCheckCoroutine extends g9.i_2 implements Function2 {
    public final TtsSessionHelper viewerState;

    public ReaderCheckCoroutine(TtsSessionHelper viewerState, e9.d_2 continuation) {
        super(2, continuation);
        this.viewerState = viewerState;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 continuation) {

        return new ReaderCheckCoroutine(this.viewerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ReaderCheckCoroutine coroutine = (ReaderCheckCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        a9.p_2 unit = a9.p_2.a;
        // Before initialization the flag is left unchanged.
        if (!this.viewerState.initialized) {
            return unit;
        }

        boolean flag = AppPrefs.getInstance().flag;

        // Switches to the opposite of the current flag state
        if (flag) {
            AppPrefs.turnOff();
            return unit;
        }
        AppPrefs.turnOn();
        return unit;
    }
}
