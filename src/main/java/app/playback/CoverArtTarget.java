/*
 * Glide target for cover art with two modes, chosen by kind. In mode 0, owner is a
 * TtsSessionHelper and callback is a Function3. Both success and failure build metadata from the
 * session's current title and author, using empty strings when either is missing, plus the bitmap
 * on success or null on failure. That metadata is pushed into the helper's media metadata, and the
 * callback runs only once the helper is initialized. In any other mode, owner is a
 * MediaMetadataCompat.Builder and callback is a PlaybackController: success adds the bitmap as
 * album art and sets the built metadata on the controller, and failure falls back to
 * CustomTarget's default.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import logging.AppLogger;
import playback.PlaybackController;

public final class CoverArtTarget extends com.bumptech.glide.request.target.CustomTarget {
    /**
     * 0 selects the TTS-helper mode and any other value selects the builder mode, and that choice
     * also fixes how owner and callback are cast.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;

    @Override
    public void onLoadFailed(Drawable drawable) {
        switch (kind) {
            case 0: {
                AppLogger.log("onLoadFailed");
                EpubSession session = ((TtsSessionHelper) owner).appSession;
                // Despite its name, contentTitle ends up holding the author name, and it stays
                // empty when there are no contents or no author.
                String contentTitle = "";
                // getClass() throws NullPointerException if the helper's session is null, but the
                // values themselves are read from the static INSTANCE.
                session.getClass();
                ContentData contentData = EpubSession.INSTANCE.getContents();
                String contentTitle2 = contentData != null ? contentData.getTitle() : null;
                if (contentTitle2 == null) {
                    contentTitle2 = "";
                }
                session = ((TtsSessionHelper) owner).appSession;
                session.getClass();
                contentData = EpubSession.INSTANCE.getContents();
                if (contentData != null) {
                    String authorName = contentData.getAuthor_name();
                    if (authorName != null) {
                        contentTitle = authorName;
                    }
                }
                // A null bitmap is passed on failure, so the metadata still gets title and author
                // without art.
                TtsSessionHelper.updateMediaMetadata((TtsSessionHelper) owner, contentTitle2, contentTitle, null);
                // Metadata is updated regardless, but the callback is skipped until the helper
                // reports it is initialized.
                if (((TtsSessionHelper) owner).initialized) {
                    ((kotlin.jvm.functions.Function3) callback).invoke(contentTitle2, contentTitle, null);
                }
                break;
            }
            default:
                super.onLoadFailed(drawable);
                break;
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object o0, com.bumptech.glide.request.transition.Transition transition) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) o0;
                AppLogger.log("image complete!!!");
                EpubSession session = ((TtsSessionHelper) owner).appSession;
                String contentTitle = "";
                session.getClass();
                ContentData contentData = EpubSession.INSTANCE.getContents();
                String contentTitle2 = contentData != null ? contentData.getTitle() : null;
                if (contentTitle2 == null) {
                    contentTitle2 = "";
                }
                session = ((TtsSessionHelper) owner).appSession;
                session.getClass();
                contentData = EpubSession.INSTANCE.getContents();
                if (contentData != null) {
                    String authorName = contentData.getAuthor_name();
                    if (authorName != null) {
                        contentTitle = authorName;
                    }
                }
                // Same steps as the failure path, except that the loaded bitmap replaces null.
                TtsSessionHelper.updateMediaMetadata((TtsSessionHelper) owner, contentTitle2, contentTitle, bitmap);
                if (((TtsSessionHelper) owner).initialized) {
                    ((kotlin.jvm.functions.Function3) callback).invoke(contentTitle2, contentTitle, bitmap);
                }
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) o0;
                ((MediaMetadataCompat.Builder) owner).putBitmap("android.media.metadata.ALBUM_ART", bitmap);
                MediaMetadataCompat mediaMetadata = ((MediaMetadataCompat.Builder) owner).build();
                PlaybackController controller = (PlaybackController) callback;
                controller.setMetadata(mediaMetadata);
                break;
            }
        }
    }

    public CoverArtTarget(int kind, Object owner, Object callback) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }
}
