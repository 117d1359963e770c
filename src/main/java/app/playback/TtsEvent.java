/*
 * Deferred action with two behaviors, picked by which constructor built it. Kind 0 schedules a
 * ChromeClient job through WelaaaScope's IO helper with zero delay, passing which, deepLink,
 * isShow and previewMode. Kind 1 may first log a download-click analytics event. It then starts
 * EpubDownloadService as a foreground service, with extras for the show flag, the session's title,
 * code and permission code, and the captured which, deep link and preview mode. It finishes by
 * marking a dialog as shown.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;

import app.context.AppContextHolder;
import kr.co.quasanex.youngkangapp.WelaaaApplication;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent;
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService;

public final class TtsEvent implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * 0 is the scoped ChromeClient job and 1 is the download service, and only the constructor
     * sets it.
     */
    public final int kind;
    public final boolean isShow;
    public final boolean previewMode;
    public final String which;
    public final String deepLink;

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                WelaaaScope.INSTANCE.onIOSuspendDelay(0L,
                        new ChromeClient(null, which, deepLink, isShow, previewMode));
                return unit;
            }
            default: {
                // The analytics event fires only while the session's listeners-suppressed flag is
                // true.
                if (EpubSession.INSTANCE.getListenersSuppressed()) {
                    TrackingLogic logic = TrackingLogic.INSTANCE;
                    ContentData contentData = EpubSession.INSTANCE.getContents();
                    logic.logAnalyticsLogEvent("Detail_e_download_click",
                            logic.getContentsProperties(contentData == null ? new APIDetailContent.DetailData() : contentData), false);
                }

                Context context = WelaaaApplication.appContext;
                Context ctx = AppContextHolder.getContext();
                Intent intent = new Intent(ctx, EpubDownloadService.class);

                intent.putExtra("isShow", isShow);

                EpubSession session = EpubSession.instance;
                ContentData titleData = EpubSession.INSTANCE.getContents();
                // Title and code become null extras when the session has no contents.
                intent.putExtra("title", titleData != null ? titleData.getTitle() : null);

                ContentData codeData = EpubSession.INSTANCE.getContents();
                intent.putExtra("code", codeData != null ? codeData.getCode() : null);

                // fileCode carries the session's permission code, which pairs the download with
                // the clip permission currently set.
                intent.putExtra("fileCode", EpubSession.INSTANCE.getPermissionCode());
                intent.putExtra("key_which", which);
                intent.putExtra("key_deep_link", deepLink);
                intent.putExtra("key_preview_mode", previewMode);

                Context ctxMain = AppContextHolder.getContext();
                // ContextCompat uses startForegroundService on API 26 and later and startService
                // on older versions, and on the newer path the service has to promote itself to
                // the foreground shortly after starting.
                androidx.core.content.ContextCompat.startForegroundService(ctxMain, intent);

                // The flag is set only after the service start call returns.
                EpubSession.INSTANCE.setDialogShown(true);
                return unit;
            }
        }
    }

    /**
     * Argument order alone selects this overload: a boolean first and then a boolean gives kind 0.
     */
    public TtsEvent(boolean isShow, boolean previewMode, String which, String deepLink) {
        this.kind = 0;
        this.isShow = isShow;
        this.previewMode = previewMode;
        this.which = which;
        this.deepLink = deepLink;
    }

    /**
     * A boolean, two strings and then a boolean select this overload, giving kind 1, so moving
     * previewMode changes the behavior.
     */
    public TtsEvent(boolean isShow, String which, String deepLink, boolean previewMode) {
        this.kind = 1;
        this.isShow = isShow;
        this.which = which;
        this.deepLink = deepLink;
        this.previewMode = previewMode;
    }
}
