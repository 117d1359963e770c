/*
 * Coroutine body that toggles text-to-speech playback through TtsManager, but only after the
 * TtsSessionHelper it was given reports initialized. It reads the playing state once, issues
 * exactly one of pause or play, and finishes with Unit without suspending.
 */
package app.playback;

import kotlin.jvm.functions.Function2;

import viewer.TtsManager;

public final class ReaderCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared helper whose initialized flag gates the toggle; this coroutine only reads it.
     */
    public final TtsSessionHelper viewerState;

    public ReaderCheckCoroutine(TtsSessionHelper viewerState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewerState = viewerState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        return new ReaderCheckCoroutine(this.viewerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ReaderCheckCoroutine coroutine = (ReaderCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Before initialization the call does nothing, so a press at that point neither starts nor
        // stops speech.
        if (!this.viewerState.initialized) {
            return unit;
        }

        boolean flag = TtsManager.INSTANCE.isPlaying();

        // Switches to the opposite of the current flag state
        if (flag) {
            TtsManager.INSTANCE.pause();
            return unit;
        }
        TtsManager.INSTANCE.play();
        return unit;
    }
}
