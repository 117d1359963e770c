package app.playback;

import kotlin.jvm.functions.Function2;

/**
 * Starts the viewer's loading, settings and cache-result jobs in the scope it is given.
 */
public final class ViewerInitCoroutine extends g9.i_2 implements Function2 {
    public final TtsSessionHelper viewerState;
    public Object scope;

    public ViewerInitCoroutine(TtsSessionHelper viewerState, e9.d_2 continuation) {
        super(2, continuation);
        this.viewerState = viewerState;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 continuation) {

        ViewerInitCoroutine coroutine = new ViewerInitCoroutine(this.viewerState, continuation);
        // The scope passed in here is the one the three child jobs are launched in.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ViewerInitCoroutine coroutine = (ViewerInitCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        Fa.x_2 coroutineScope = (Fa.x_2) this.scope;

        // The three launches are independent children, so none waits for another and failing one
        // can cancel the scope.
        Fa.z_2.t(coroutineScope, null, 0, new EpubLoadJob(this.viewerState, null), 3);
        Fa.z_2.t(coroutineScope, null, 0, new EpubSettingsCoroutine(this.viewerState, null), 3);
        Fa.z_2.t(coroutineScope, null, 0, new CacheResultCollector(this.viewerState, null), 3);
        return a9.p_2.a;
    }
}
