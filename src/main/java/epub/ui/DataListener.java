/*
 * Single-method callback that is handed an EpubChipUiState through onDataChanged.
 */
package epub.ui;

import epub.ui.state.EpubChipUiState;

public interface DataListener {
    void onDataChanged(EpubChipUiState epubChipUiState);
}
