/*
 * Dialog callback for a mandatory update prompt on the splash screen. Confirming opens the store
 * URL from the version data with an ACTION_VIEW intent and then finishes the splash activity.
 * Cancelling and the text-input confirmation both do nothing, so the splash flow does not continue
 * from this dialog.
 */
package app.dispatch;

import app.dialog.DialogCallback;

import android.content.Intent;
import android.net.Uri;

import kr.co.quasanex.youngkangapp.connection.request.APIPlatformVersion;
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity;

/** 업데이트 안내에서 확인 클릭 → 스토어 이동 후 화면 종료, 취소는 아무 동작 없음 */
public final class ForceUpdateClickListener implements DialogCallback {
    public final SplashActivity activity;
    public final APIPlatformVersion.VersionData versionData;

    public ForceUpdateClickListener(SplashActivity activity, APIPlatformVersion.VersionData versionData) {
        this.activity = activity;
        this.versionData = versionData;
    }

    @Override public final void okClick() {
        // The store URL is parsed as given and the intent names no target, so the system picks
        // whichever installed app handles that link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionData.getStore_url()));
        activity.startActivity(intent);
        // Finishing right after startActivity leaves the splash screen instead of resuming startup
        // when the user returns.
        activity.finish();
    }

    /**
     * The text-input variant of okClick is ignored; this prompt only uses the plain confirmation.
     */
    @Override public final void okClick(String inputText) {}

    @Override public final void cancelClick() {}
}
