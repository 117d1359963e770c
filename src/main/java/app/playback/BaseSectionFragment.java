package app.playback;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;

/**
 * Deferred viewer open that takes the content code from the current session contents.
 */
public final class BaseSectionFragment implements o9.a_2 {
    public final String clipCode;
    public final boolean isPreview;
    public final String deepLink;
    public final boolean isResume;
    public final boolean isRental;
    public final boolean isAgeCheck;
    public final o9.a_2 callback;

    @Override
    public final Object invoke() {
        EpubSession session = EpubSession.instance;
        // Cleared before opening so the viewer does not see a stale dialog flag.
        EpubSession.dialogShown = false;
        ContentData contentData = EpubSession.contents;
        String str = contentData != null ? contentData.getCode() : null;
        // No loaded contents or a null code opens with an empty code.
        if (str == null) {
            str = "";
        }
        String str5 = deepLink;
        boolean flag = isAgeCheck;
        o9.a_2 noArgs = callback;
        // 256 marks the null argument as defaulted.
        EpubSession.openViewer(session, str, clipCode, isPreview, str5, isResume, isRental, flag, noArgs, null, 256);
        return a9.p_2.a;
    }

    public BaseSectionFragment(String str, boolean isPreview, String deepLink, boolean isResume, boolean isRental, boolean isAgeCheck, o9.a_2 noArgCallback) {
        this.clipCode = str;
        this.isPreview = isPreview;
        this.deepLink = deepLink;
        this.isResume = isResume;
        this.isRental = isRental;
        this.isAgeCheck = isAgeCheck;
        this.callback = noArgCallback;
    }
}
