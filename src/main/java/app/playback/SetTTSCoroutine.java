package app.playback;

import app.epub.viewer.HotHighlightFragment;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager;
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS;

/**
 * Coroutine body that refreshes the TTS loading state of the item at index in the player view.
 */
public final class SetTTSCoroutine extends g9.i_2 implements Function2 {
    public final HotHighlightTTSManager manager;
    public final int index;

    public SetTTSCoroutine(HotHighlightTTSManager hotHighlightTTSManager, int i, e9.d_2 continuation) {
        super(2, continuation);
        this.manager = hotHighlightTTSManager;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        TTSSink presenter = this.manager.playerView;
        if (presenter != null) {
            ((HotHighlightFragment) presenter).updateTtsLoading((OnnxTTS) this.manager.ttsList.get(this.index), this.manager.isIdle);
            return a9.p_2.a;
        }
        // Returns null when no view is attached, unlike the unit returned after an update.
        return null;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        return new SetTTSCoroutine(this.manager, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTTSCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2)).invokeSuspend(a9.p_2.a);
    }
}
