/*
 * Deferred viewer launch that carries its own content code, clip code, deep link, preview, resume,
 * rental and age-check flags and completion callback, and hands them all to the session's
 * openViewer. The launch happens in one of two modes chosen by kind. Kind 0 calls openViewer
 * directly. Every other kind first clears the session's dialog-shown flag.
 */
package app.playback;

public final class DataBindingTrigger implements kotlin.jvm.functions.Function0 {
    public final String code;
    public final String clipCode;
    public final boolean isPreview;
    public final String deepLink;
    public final boolean isResume;
    public final boolean isRental;
    public final boolean isAgeCheck;
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * 0 launches as is, and any other value also resets the dialog flag.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                EpubSession session = EpubSession.instance;
                // The failure callback is left out, so it keeps its default.
                session.openViewer(code, clipCode, isPreview, deepLink, isResume, isRental, isAgeCheck, callback);
                break;
            }
            default: {
                EpubSession session = EpubSession.instance;
                // Clearing the flag before the call is the only difference between the two
                // branches.
                EpubSession.INSTANCE.setDialogShown(false);
                session.openViewer(code, clipCode, isPreview, deepLink, isResume, isRental, isAgeCheck, callback);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public DataBindingTrigger(String code, String clipCode, boolean isPreview, String deepLink, boolean isResume, boolean isRental, boolean isAgeCheck, kotlin.jvm.functions.Function0 noArgCallback, int kind) {
        this.kind = kind;
        this.code = code;
        this.clipCode = clipCode;
        this.isPreview = isPreview;
        this.deepLink = deepLink;
        this.isResume = isResume;
        this.isRental = isRental;
        this.isAgeCheck = isAgeCheck;
        this.callback = noArgCallback;
    }
}
