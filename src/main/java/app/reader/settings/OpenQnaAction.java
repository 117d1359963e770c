/*
 * Opens a Q&A web page for the current content inside the app's fragment stack. invoke first
 * restores the system bars on the current activity, then looks the activity up again and, if it is
 * a FragmentStackActivity, pushes a PopupData fragment whose URL carries the content type and the
 * encoded title. If the current activity is of any other type, nothing is shown and Unit is
 * returned.
 */
package app.reader.settings;

import android.app.Activity;
import android.net.Uri;

import app.navigation.FragmentStackActivity;
import app.webview.PopupData;

import kr.co.quasanex.youngkangapp.common.ActivityManager;
import kr.co.quasanex.youngkangapp.common.Common;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * OpenQnaAction
 * Q&A 화면을 열기 위한 동작을 정의하는 클래스
 */
public final class OpenQnaAction implements Function0 {
    /**
     * Used only as the popup's background color resource id.
     */
    public final int contentId;
    /**
     * Used only as the popup's back button color resource id.
     */
    public final int pageIndex;
    public final String contentTitleSuffix;
    public final String contentTitle;

    // 전달받은 정보로 새로운 OpenQnaAction 객체 생성
    public OpenQnaAction(String contentTitleSuffix, int contentId, int pageIndex, String contentTitle) {
        this.contentId = contentId;
        this.pageIndex = pageIndex;
        this.contentTitleSuffix = contentTitleSuffix;
        this.contentTitle = contentTitle;
    }

    // Q&A 화면을 열기 위한 동작
    @Override
    public final Object invoke() {
        ActivityManager.Companion manager = ActivityManager.Companion;
        Activity currentActivity = manager.getShared().getCurrentActivity();

        FragmentStackActivity stackActivity = null;
        if (currentActivity instanceof FragmentStackActivity) {
            stackActivity = (FragmentStackActivity) currentActivity;
        }

        if (stackActivity != null) {
            stackActivity.restoreSystemBars();
        }
        // Looked up a second time; the push below uses this result, not the first lookup.
        Activity currentActivity2 = manager.getShared().getCurrentActivity();
        FragmentStackActivity stackActivity2 = null;
        if (currentActivity2 instanceof FragmentStackActivity) {
            stackActivity2 = (FragmentStackActivity) currentActivity2;
        }

        if (stackActivity2 != null) {
            PopupData popup = new PopupData();
            popup.setBackgroundColorResId(this.contentId);
            popup.setBackButtonColorResId(this.pageIndex);
            Common common = Common.INSTANCE;
            // The suffix is appended without URL encoding; the title is encoded.
            String url = new StringBuilder().append(common.getWEB_URL()).append("cs/qna?qnatype=15&show_tab=false&content_type=").append(this.contentTitleSuffix).append("&content_title=").append(Uri.encode(this.contentTitle)).toString();
            popup.setUrl(url);
            popup.setTitle("");
            stackActivity2.pushFragment(popup);
        }
        return Unit.INSTANCE;
    }
}
