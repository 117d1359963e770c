/*
 * Callbacks for a content load: progress with a label and a flag, contents ready, an error
 * message, and cancel.
 */
package app.playback;

import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents;

public interface ProgressListener {
    void onCancel();

    void onContentsReady(Contents contents);

    void onError(String str);

    void onProgress(float f, String str, boolean z);
}
