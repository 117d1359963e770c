/*
 * Handles a dialog's cancel choice by broadcasting the download-cancel action and then removing
 * DRM contents; both confirm callbacks do nothing.
 */
package app.detail2;

import android.content.Context;
import android.content.Intent;

import app.dialog.DialogCallback;
import app.download.core.DownloadManager2;
import kr.co.quasanex.youngkangapp.common.ActivityManager;

public final class DownloadCancelListener implements DialogCallback {

    @Override
    public final void okClick(String str) {
    }

    @Override
    public final void okClick() {
    }

    @Override
    public final void cancelClick() {
        Intent intent = new Intent();
        intent.setAction("DOWNLOAD_ACTION_CANCEL");
        // If there is no current activity, only the broadcast is skipped; removeDrmContents below
        // still runs.
        Context currentActivity = ActivityManager.Companion.getShared().getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.sendBroadcast(intent);
        }
        DownloadManager2.instance.removeDrmContents();
    }
}
