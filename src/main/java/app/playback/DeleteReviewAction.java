package app.playback;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubResourceUpdateIgnore;
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData;
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData;

/**
 * Dialog callback for an optional clip update: OK applies the optional permission and launches;
 * cancel tells the server the update was declined and opens with the required permission.
 */
public final class DeleteReviewAction implements DialogCallback {
    public final EpubPermissionData permissionData;
    public final String code;
    public final String clipCode;
    public final boolean isPreview;

    @Override
    public final void okClick(String str) {
    }

    @Override
    public final void okClick() {
        // The permission must be set before the delayed launch reads it.
        EpubSession.instance.setPermission(this.permissionData.getOptional_update_clip());
        EpubSession.INSTANCE.launchDelayed(this.code, this.clipCode, this.isPreview, false);
    }

    @Override
    public final void cancelClick() {
        APIEpubResourceUpdateIgnore.Request request = new APIEpubResourceUpdateIgnore.Request();
        EpubSession session = EpubSession.instance;
        ContentData contentData = EpubSession.INSTANCE.getContents();
        String str = "";
        String str2;
        // Missing contents or a null code is sent as an empty string rather than null.
        if (contentData == null || (str2 = contentData.getCode()) == null) {
            str2 = "";
        }
        request.setCode(str2);
        final EpubPermissionData epubPermissionData = this.permissionData;
        PermissionData optional_update_clip = epubPermissionData.getOptional_update_clip();
        // A missing optional clip or null clip code also becomes an empty string.
        if (optional_update_clip != null) {
            String str8 = optional_update_clip.getCode();
            if (str8 != null) {
                str = str8;
            }
        }
        request.setClip_code(str);
        request.send(session, new LiveDataObserver());
        // Declining falls back to the required-update permission before opening the viewer.
        session.setPermission(epubPermissionData.getRequired_update_clip());
        session.trackViewerOpen(this.code, this.clipCode, false);
    }

    /**
     * The second boolean is accepted but not stored.
     */
    public DeleteReviewAction(EpubPermissionData epubPermissionData, String str, String str2, boolean z, boolean z2) {
        this.permissionData = epubPermissionData;
        this.code = str;
        this.clipCode = str2;
        this.isPreview = z;
    }
}
