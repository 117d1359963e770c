/*
 * Dialog callback that holds one content item's id, title and download options, and on either
 * button asks EpubSession to fetch contents with a follow-up object built from those options.
 * Cancel fetches by the stored contentId. OK fetches by the code of whatever contents the session
 * holds at that moment. The titled okClick variant does nothing.
 */
package app.playback;

import app.dialog.DialogCallback;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;

public final class ContentDownloadClickListener implements DialogCallback {
    public final String contentId;
    public final String title;
    public final boolean isFree;
    public final String url;
    public final boolean isPreview;
    public final boolean isSample;
    public final boolean autoDownload;
    public final kotlin.jvm.functions.Function0 callback;

    public ContentDownloadClickListener(String contentId, String title, boolean isFree, String url, boolean isPreview, boolean isSample, boolean autoDownload, kotlin.jvm.functions.Function0 callback) {

        this.contentId = contentId;
        this.title = title;
        this.isFree = isFree;
        this.url = url;
        this.isPreview = isPreview;
        this.isSample = isSample;
        this.autoDownload = autoDownload;
        this.callback = callback;
    }

    @Override
    public final void cancelClick() {
        EpubSession epubSession = EpubSession.instance;
        // Forwards every stored option plus a trailing 1 to DataBindingTrigger, so the follow-up
        // sees the same contentId that was fetched.
        epubSession.fetchContents(this.contentId, new DataBindingTrigger(this.contentId, this.title, this.isFree, this.url, this.isPreview, this.isSample, this.autoDownload, this.callback, 1));
    }

    @Override
    public final void okClick(String title) {
    }

    @Override
    public final void okClick() {
        EpubSession epubSession = EpubSession.instance;
        // Falls back to an empty code when the session holds no contents or their code is null, so
        // fetchContents never gets null from here.
        String contentCode = "";
        ContentData data = EpubSession.INSTANCE.getContents();
        if (data != null) {
            String code = data.getCode();
            if (code != null) {
                contentCode = code;
            }
        }

        // Unlike cancelClick, contentId is not forwarded; the follow-up gets only the title and
        // the flags.
        epubSession.fetchContents(contentCode, new BaseSectionFragment(this.title, this.isFree, this.url, this.isPreview, this.isSample, this.autoDownload, this.callback));
    }

}
