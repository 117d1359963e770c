package app.reader.settings;

import epub.viewer2.MySettingItemView;

import epub.viewer2.SettingItemCallback;

/**
 * ViewerHolder
 * 설정 다이얼로그와 설정 항목 뷰를 담아두는 홀더
 */
public final class ViewerHolder implements SettingItemCallback {
    /**
     * Keeps the dialog, the item type and the item view together for the SettingItemCallback.
     */
    public final ViewerSettingsDialog owner;
    public final int type;
    public final MySettingItemView listener;

    // 새로운 뷰어 홀더 생성
    public ViewerHolder(ViewerSettingsDialog owner, int type, MySettingItemView listener) {
        this.owner = owner;
        this.type = type;
        this.listener = listener;
    }

}
