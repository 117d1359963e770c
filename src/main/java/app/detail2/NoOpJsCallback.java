/*
 * On cancel, broadcasts the download-cancel action to the current activity and removes DRM
 * contents; both confirm callbacks do nothing.
 */
package app.detail2;

import android.content.Context;
import android.content.Intent;

import app.dialog.DialogCallback;
import app.download.core.DownloadManager2;
import kr.co.quasanex.youngkangapp.common.ActivityManager;

public final class NoOpJsCallback implements DialogCallback {
    @Override
    public final void cancelClick() {
        Intent intent = new Intent();
        intent.setAction("DOWNLOAD_ACTION_CANCEL");
        // A missing current activity skips only the broadcast; DRM contents are removed either
        // way.
        Context currentActivity = ActivityManager.Companion.getShared().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.sendBroadcast(intent);
        }
        DownloadManager2.instance.removeDrmContents();
    }

    @Override
    public final void okClick(String str) {
    }

    @Override
    public final void okClick() {
    }
}
