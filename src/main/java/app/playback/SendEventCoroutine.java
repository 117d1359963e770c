package app.playback;

import app.epub.viewer.DeferredUiAction;

import kotlin.jvm.functions.Function2;

/**
 * Asks the session for permissions and then runs a deferred action for this content.
 */
public final class SendEventCoroutine extends g9.i_2 implements Function2 {
    public final String contentId;
    public final String url;
    public final boolean isDownload;
    public final boolean enabled;

    /**
     * Argument order differs from the field order: enabled comes before isDownload.
     */
    public SendEventCoroutine(e9.d_2 continuation, String contentId, String url, boolean enabled, boolean isDownload) {
        super(2, continuation);
        this.enabled = enabled;
        this.contentId = contentId;
        this.url = url;
        this.isDownload = isDownload;
    }

    @Override
    public final e9.d_2 create(Object value, e9.d_2 continuation) {

        // Keep the constructor argument order when copying, or enabled and isDownload swap.
        return new SendEventCoroutine(continuation, this.contentId, this.url, this.enabled, this.isDownload);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        SendEventCoroutine coroutine = (SendEventCoroutine) create((Fa.x_2) obj, (e9.d_2) obj2);
        a9.p_2 unit = a9.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // When disabled, nothing is requested and the coroutine just completes.
        if (this.enabled) {
            EpubSession epubSession = EpubSession.instance;
            epubSession.requestPermissions(new DeferredUiAction(1, this.contentId, this.url, this.isDownload));
        }
        return a9.p_2.a;
    }
}
