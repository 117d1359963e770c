/*
 * Dialog callback for a clip update prompt, driven by permission data holding an optional and a
 * required update clip. OK applies the optional clip's permission and starts a delayed launch of
 * the captured content. Cancel reports the optional update as ignored to the server, then applies
 * the required clip's permission and records a viewer open.
 */
package app.playback;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.epub.APIEpubResourceUpdateIgnore;
import kr.co.quasanex.youngkangapp.connection.request.epub.EpubPermissionData;
import kr.co.quasanex.youngkangapp.connection.request.epub.PermissionData;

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
        // The permission is set first, and then launchDelayed runs with the captured codes and
        // preview flag and false as its final argument.
        EpubSession.instance.setPermission(this.permissionData.getOptional_update_clip());
        EpubSession.INSTANCE.launchDelayed(this.code, this.clipCode, this.isPreview, false);
    }

    @Override
    public final void cancelClick() {
        // Cancel sends the ignore request before switching permissions.
        APIEpubResourceUpdateIgnore.Request request = new APIEpubResourceUpdateIgnore.Request();
        EpubSession session = EpubSession.instance;
        ContentData contentData = EpubSession.INSTANCE.getContents();
        String clipCodeToSend = "";
        String contentCode;
        // The assignment inside the condition takes the code from the contents when both exist,
        // and otherwise the code is empty.
        if (contentData == null || (contentCode = contentData.getCode()) == null) {
            contentCode = "";
        }
        request.setCode(contentCode);
        final EpubPermissionData epubPermissionData = this.permissionData;
        PermissionData optional_update_clip = epubPermissionData.getOptional_update_clip();
        if (optional_update_clip != null) {
            String optionalClipCode = optional_update_clip.getCode();
            if (optionalClipCode != null) {
                clipCodeToSend = optionalClipCode;
            }
        }
        // The clip code is empty when there is no optional clip or it has no code.
        request.setClip_code(clipCodeToSend);
        // The session serves as the request's context and a new LiveDataObserver receives the
        // response, while the next lines run as soon as send returns.
        request.send(session, new LiveDataObserver());
        // Cancel applies the required clip, whereas OK applies the optional one.
        session.setPermission(epubPermissionData.getRequired_update_clip());
        // false is passed as the final argument, the same value OK passes to launchDelayed.
        session.trackViewerOpen(this.code, this.clipCode, false);
    }

    public DeleteReviewAction(EpubPermissionData epubPermissionData, String code, String clipCode, boolean isPreview, boolean z2) {
        this.permissionData = epubPermissionData;
        this.code = code;
        this.clipCode = clipCode;
        this.isPreview = isPreview;
    }
}
