/*
 * Coroutine body that pushes one TTS entry to the view attached to a HotHighlightTTSManager. When
 * a view is present and the index lies within the manager's list, it sends the entry at that index
 * with the manager's idle flag to updateTtsLoading. invoke runs a fresh copy immediately, with no
 * suspension.
 */
package app.playback;

import app.epub.viewer.HotHighlightFragment;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager;
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS;

public final class SetTTSCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final HotHighlightTTSManager manager;
    public final int index;

    public SetTTSCoroutine(HotHighlightTTSManager hotHighlightTTSManager, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = hotHighlightTTSManager;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The view is read once into a local, so the null check and the call use the same
        // reference.
        TTSSink presenter = this.manager.playerView;
        // The bounds check rejects both negative indexes and indexes at or past the list size.
        if (presenter != null && this.index >= 0 && this.index < this.manager.ttsList.size()) {
            ((HotHighlightFragment) presenter).updateTtsLoading((OnnxTTS) this.manager.ttsList.get(this.index), this.manager.isIdle);
            return kotlin.Unit.INSTANCE;
        }
        // Returns null when no view is attached or the index is stale, unlike the unit returned
        // after an update.
        return null;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetTTSCoroutine(this.manager, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke passes on invokeSuspend's return value unchanged.
        return ((SetTTSCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
