/*
 * Single-method callback that is handed the new ViewerCircleUiState.
 */
package epub.ui;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState;

public interface StateListener {
    void onValueChanged(ViewerCircleUiState viewerCircleUiState);
}
