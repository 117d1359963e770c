/*
 * Coroutine body that advances TTS playback on a HotHighlightTTSManager. It first shows the entry
 * at index on the attached view, when a view exists and the index is in range. It then clears the
 * manager's idle flag if enabled is true. Last, it calls playNext(enabled) in every case. invoke
 * runs a fresh copy immediately, with no suspension.
 */
package app.playback;

import app.epub.viewer.HotHighlightFragment;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager;
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS;

public final class UpdateTTSCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final HotHighlightTTSManager manager;
    public final int index;
    public final boolean enabled;

    public UpdateTTSCoroutine(HotHighlightTTSManager hotHighlightTTSManager, int i, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = hotHighlightTTSManager;
        this.index = i;
        this.enabled = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TTSSink presenter = this.manager.playerView;
        // The view receives isIdle before the flag may be cleared below, so it sees the old idle
        // state.
        if (presenter != null && this.index >= 0 && this.index < this.manager.ttsList.size()) {
            ((HotHighlightFragment) presenter).updateTtsLoading((OnnxTTS) this.manager.ttsList.get(this.index), this.manager.isIdle);
        }
        boolean z = this.enabled;
        // The flag is only ever cleared here, never set, so a false enabled leaves it unchanged.
        if (z && this.manager.isIdle) {
            this.manager.isIdle = false;
        }
        // playNext runs even when no view is attached or the index is out of range.
        this.manager.playNext(z);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A new instance gets the same manager, index and enabled flag, bound to the given
        // continuation.
        HotHighlightTTSManager hotHighlightTTSManager = this.manager;
        int i = this.index;
        boolean z = this.enabled;
        return new UpdateTTSCoroutine(hotHighlightTTSManager, i, z, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateTTSCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
