/*
 * Pairs the minus and plus circle-button states of a value control. Equality compares only these
 * two, while hashCode and toString also include a fixed seek-bar background that no field stores.
 */
package epub.ui.state;

import kr.co.quasanex.youngkangapp.R;

public final class EpubValueControllerUiState {
    public final ViewerCircleUiState minusUiState;
    public final ViewerCircleUiState plusUiState;

    public EpubValueControllerUiState(ViewerCircleUiState minusUiState, ViewerCircleUiState plusUiState) {
        this.minusUiState = minusUiState;
        this.plusUiState = plusUiState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpubValueControllerUiState)) return false;
        EpubValueControllerUiState other = (EpubValueControllerUiState) obj;
        // Dereferences both fields, so neither may be null.
        return this.minusUiState.equals(other.minusUiState) && this.plusUiState.equals(other.plusUiState);
    }

    @Override
    public final int hashCode() {
        // Hash is (minus × 31 + plus) × 31 plus the seek drawable id, which is the same for every
        // instance, so equal objects still hash equally.
        return ((this.plusUiState.hashCode() + (this.minusUiState.hashCode() * 31)) * 31) + R.drawable.epub_seek;
    }

    @Override
    public final String toString() {
        return "EpubValueControllerUiState(minusUiState=" + this.minusUiState + ", plusUiState=" + this.plusUiState + ", seekBarBackground=2131231737)";
    }
}
