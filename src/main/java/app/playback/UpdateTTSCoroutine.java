package app.playback;

import app.epub.viewer.HotHighlightFragment;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.player.epub.HotHighlightTTSManager;
import kr.co.quasanex.youngkangapp.tts.model.OnnxTTS;

/**
 * Coroutine body that refreshes the TTS loading state, leaves idle when enabled, then plays the
 * next item.
 */
public final class UpdateTTSCoroutine extends g9.i_2 implements Function2 {
    public final HotHighlightTTSManager manager;
    public final int index;
    public final boolean enabled;

    public UpdateTTSCoroutine(HotHighlightTTSManager hotHighlightTTSManager, int i, boolean z, e9.d_2 continuation) {
        super(2, continuation);
        this.manager = hotHighlightTTSManager;
        this.index = i;
        this.enabled = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSingletons = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        TTSSink presenter = this.manager.playerView;
        if (presenter != null) {
            ((HotHighlightFragment) presenter).updateTtsLoading((OnnxTTS) this.manager.ttsList.get(this.index), this.manager.isIdle);
        }
        boolean z = this.enabled;
        // Only an enabled request clears idle; a disabled one leaves the flag as it is.
        if (z && this.manager.isIdle) {
            this.manager.isIdle = false;
        }
        // playNext runs whether or not a view is attached.
        this.manager.playNext(z);
        return a9.p_2.a;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        HotHighlightTTSManager hotHighlightTTSManager = this.manager;
        int i = this.index;
        boolean z = this.enabled;
        return new UpdateTTSCoroutine(hotHighlightTTSManager, i, z, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateTTSCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2)).invokeSuspend(a9.p_2.a);
    }
}
