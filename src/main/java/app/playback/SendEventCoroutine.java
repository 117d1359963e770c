/*
 * Coroutine body that, when enabled is true, asks EpubSession to request permissions. It passes
 * along a DeferredUiAction that carries the content id, URL and download flag. When enabled is
 * false, it returns Unit and does nothing.
 */
package app.playback;

import app.epub.viewer.DeferredUiAction;

import kotlin.jvm.functions.Function2;

public final class SendEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String contentId;
    public final String url;
    public final boolean isDownload;
    public final boolean enabled;

    /**
     * Mind the parameter order: enabled comes before isDownload. create repeats that order, so a
     * copied instance keeps both flags in place.
     */
    public SendEventCoroutine(kotlin.coroutines.Continuation continuation, String contentId, String url, boolean enabled, boolean isDownload) {
        super(2, continuation);
        this.enabled = enabled;
        this.contentId = contentId;
        this.url = url;
        this.isDownload = isDownload;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        return new SendEventCoroutine(continuation, this.contentId, this.url, this.enabled, this.isDownload);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        SendEventCoroutine coroutine = (SendEventCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            EpubSession epubSession = EpubSession.instance;
            // The leading 1 is passed as given; the other three arguments are the fields captured
            // at construction.
            epubSession.requestPermissions(new DeferredUiAction(1, this.contentId, this.url, this.isDownload));
        }
        return kotlin.Unit.INSTANCE;
    }
}
