package epub.ui;

import epub.ui.state.ViewerCircleUiState;

/**
 * Notified when a circular value control changes.
 */
public interface StateListener {
    void onValueChanged(ViewerCircleUiState viewerCircleUiState);
}
