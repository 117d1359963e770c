package app.detail2;

/* Receives the tab clicks of the content info adapter. */
public interface DetailCallback {
    /** The tab the user picked (a DetailTabAdapter.TabType). */
    void onClickTab(Object tab);
}
