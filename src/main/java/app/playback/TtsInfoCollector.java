package app.playback;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo;

/**
 * Coroutine body that receives one EpubTTSInfo value and hands it to the viewer state.
 */
public final class TtsInfoCollector extends g9.i_2 implements Function2 {
    public final TtsSessionHelper viewerState;
    public final Fa.x_2 scope;
    public Object info;

    public TtsInfoCollector(Fa.x_2 scope, e9.d_2 continuation, TtsSessionHelper viewerState) {
        super(2, continuation);
        this.scope = scope;
        this.viewerState = viewerState;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 continuation) {

        // Each invocation gets a fresh instance so the received info is not shared between runs.
        TtsInfoCollector infoCollector = new TtsInfoCollector(this.scope, continuation, this.viewerState);
        infoCollector.info = value;
        return infoCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Runs the body straight away and always returns unit, even if the body would have
        // suspended.
        TtsInfoCollector infoCollector = (TtsInfoCollector) create((EpubTTSInfo) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        infoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        EpubTTSInfo tTSInfo = (EpubTTSInfo) this.info;
        La.d_2 defaultDispatcher = Fa.I_2.a;
        Fa.o0_2 main = Ja.p_2.a;
        TtsIndexArranger ttsIndexArranger = new TtsIndexArranger(this.viewerState, tTSInfo, null);
        // Applies the received TTS info on the main dispatcher
        Fa.z_2.t(this.scope, main, 0, ttsIndexArranger, 2);
        return a9.p_2.a;
    }
}
