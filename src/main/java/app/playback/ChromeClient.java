package app.playback;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

/**
 * Runs once a finished download's contents have been fetched again: a download the user watched
 * (isShow) opens the book in the viewer with the which, deep link and preview mode it started
 * with. A background download, or no contents, opens nothing.
 */
public final class ChromeClient extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String which;
    public final String deepLink;
    public final boolean isShow;
    public final boolean previewMode;

    public ChromeClient(kotlin.coroutines.Continuation continuation, String which, String deepLink, boolean isShow, boolean previewMode) {
        super(2, continuation);
        this.which = which;
        this.deepLink = deepLink;
        this.isShow = isShow;
        this.previewMode = previewMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ChromeClient(continuation, this.which, this.deepLink, this.isShow, this.previewMode);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChromeClient coroutine = (ChromeClient) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentData contentData = EpubSession.INSTANCE.getContents();
        if (!this.isShow || contentData == null) {
            return kotlin.Unit.INSTANCE;
        }
        final String code = contentData.getCode();
        // This runs on the IO scope; the viewer is opened from the main thread.
        WelaaaScope.INSTANCE.onMainDelay(0L, () -> {
            EpubSession.INSTANCE.openViewer(code, this.which, this.previewMode, this.deepLink);
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}
