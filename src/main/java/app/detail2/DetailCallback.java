package app.detail2;

/* Receives the tab clicks of the content info adapter. */
public interface DetailCallback {
    void onClickTab(kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter.TabType tab);
}
