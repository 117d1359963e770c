/*
 * Flow collector body that receives each EpubTTSInfo value and launches a TtsIndexArranger for it
 * in the stored scope, on the main dispatcher. create stores the incoming value in info, so each
 * emission gets its own instance. invoke runs that instance at once and returns Unit. The
 * collector itself never suspends and leaves the work to the launched job.
 */
package app.playback;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.epub.domain.model.EpubTTSInfo;

public final class TtsInfoCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TtsSessionHelper viewerState;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The emitted EpubTTSInfo, set only by create before invokeSuspend reads it.
     */
    public Object info;

    public TtsInfoCollector(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation continuation, TtsSessionHelper viewerState) {
        super(2, continuation);
        this.scope = scope;
        this.viewerState = viewerState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        TtsInfoCollector infoCollector = new TtsInfoCollector(this.scope, continuation, this.viewerState);
        infoCollector.info = value;
        return infoCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        TtsInfoCollector infoCollector = (TtsInfoCollector) create((EpubTTSInfo) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        infoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        EpubTTSInfo tTSInfo = (EpubTTSInfo) this.info;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher main = kotlinx.coroutines.Dispatchers.getMain();
        // Pairs the shared session helper with this emission's info, so each arranger works on the
        // info of its own emission.
        TtsIndexArranger ttsIndexArranger = new TtsIndexArranger(this.viewerState, tTSInfo);
        // Applies the received TTS info on the main dispatcher
        ttsIndexArranger.launchIn(this.scope, main);
        return kotlin.Unit.INSTANCE;
    }
}
