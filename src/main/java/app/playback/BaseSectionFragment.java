/*
 * Deferred viewer launch that takes its content code from the session and not from the caller.
 * invoke clears the session's dialog-shown flag and reads the code from the session's current
 * contents, using an empty string when there are no contents or no code. It then passes that code
 * to openViewer with the captured clip code, deep link, preview, resume, rental and age-check
 * flags and the no-argument callback.
 */
package app.playback;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public final class BaseSectionFragment implements kotlin.jvm.functions.Function0 {
    public final String clipCode;
    public final boolean isPreview;
    public final String deepLink;
    public final boolean isResume;
    public final boolean isRental;
    public final boolean isAgeCheck;
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public final Object invoke() {
        // openViewer runs on this instance, while the flag and the contents go through the
        // INSTANCE companion.
        EpubSession session = EpubSession.instance;
        EpubSession.INSTANCE.setDialogShown(false);
        ContentData contentData = EpubSession.INSTANCE.getContents();
        String code = contentData != null ? contentData.getCode() : null;
        if (code == null) {
            code = "";
        }
        // The failure callback is left out, so it keeps its default.
        session.openViewer(code, clipCode, isPreview, deepLink, isResume, isRental, isAgeCheck, callback);
        // The result is Unit because this object is used as a Function0.
        return kotlin.Unit.INSTANCE;
    }

    public BaseSectionFragment(String clipCode, boolean isPreview, String deepLink, boolean isResume, boolean isRental, boolean isAgeCheck, kotlin.jvm.functions.Function0 noArgCallback) {
        this.clipCode = clipCode;
        this.isPreview = isPreview;
        this.deepLink = deepLink;
        this.isResume = isResume;
        this.isRental = isRental;
        this.isAgeCheck = isAgeCheck;
        this.callback = noArgCallback;
    }
}
