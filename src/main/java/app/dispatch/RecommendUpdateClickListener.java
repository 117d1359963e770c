/*
 * Dialog callback for an optional update prompt on the splash screen. Confirming opens the store
 * URL with an ACTION_VIEW intent and finishes the activity, the same as ForceUpdateClickListener.
 * Cancelling differs: it calls the activity's requestPlatformTitles(), so startup goes on without
 * updating.
 */
package app.dispatch;

import app.dialog.DialogCallback;

import android.content.Intent;
import android.net.Uri;

import kr.co.quasanex.youngkangapp.connection.request.APIPlatformVersion;
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity;

/** 업데이트 안내에서 확인 클릭 → 스토어 이동 후 화면 종료, 취소 클릭 → requestPlatformTitles 호출 */
public final class RecommendUpdateClickListener implements DialogCallback {
    public final SplashActivity activity;
    public final APIPlatformVersion.VersionData versionData;

    public RecommendUpdateClickListener(SplashActivity activity, APIPlatformVersion.VersionData versionData) {
        this.activity = activity;
        this.versionData = versionData;
    }

    @Override public final void okClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionData.getStore_url()));
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Text-input confirmation is ignored; only the plain okClick leads to the store.
     */
    @Override public final void okClick(String inputText) {}

    @Override public final void cancelClick() {
        // This is the only path out of this dialog that keeps the splash activity alive and moves
        // it to its next request.
        activity.requestPlatformTitles();
    }
}
