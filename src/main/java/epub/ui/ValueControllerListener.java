/*
 * Adapts a value controller view to StateListener: kind 0 forwards each new circle state to the
 * view's plus handler, and any other kind forwards it to the minus handler.
 */
package epub.ui;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;

public final class ValueControllerListener implements StateListener {
    public final EpubValueControllerView view;

    public ValueControllerListener(EpubValueControllerView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Fixed at construction; negative values also take the minus path.
     */
    public final int kind;

    public final void onValueChanged(ViewerCircleUiState viewerCircleUiState) {
        switch (this.kind) {
            case 0:
                EpubValueControllerView.onPlusClicked(view, viewerCircleUiState);
                break;
            default:
                EpubValueControllerView.onMinusClicked(view, viewerCircleUiState);
                break;
        }
    }
}
