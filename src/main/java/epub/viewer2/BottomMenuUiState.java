/*
 * Immutable state for a viewer's bottom menu: the visibility of the listen and record menus as
 * View constants, plus a colour set. The full constructor decodes a flag word, and the two shorter
 * constructors supply that word. equals compares the two visibilities and the colour set. hashCode
 * and toString also account for three further visibilities that are fixed at 0.
 */
package epub.viewer2;

import android.view.View;

import theme.ColorSetBase;
import theme.WhiteColorSet;

public final class BottomMenuUiState {
    public final int listenVisible;
    public final int recordVisible;
    public final ColorSetBase colorSetUiState;

    // flag 0x20 selects the default color set; flags 1 and 2 make the listen and record menus visible
    /** Every value at its default: both menus shown, white colours. */
    public BottomMenuUiState() {
        // 0x23 is 0x20 | 2 | 1. The white set passed here would be chosen by the 0x20 bit anyway.
        this(WhiteColorSet.INSTANCE, 0x23);
    }

    /** Both menus shown, in the given colours. */
    public BottomMenuUiState(ColorSetBase colorSetUiState) {
        this(colorSetUiState, 3);
    }

    public BottomMenuUiState(ColorSetBase colorSetUiState, int flags) {
        // When bit 0x20 is set, the given colour set is ignored. For example, flags 0x21 give
        // white colours, listen VISIBLE and record GONE.
        ColorSetBase colorSet = (flags & 0x20) != 0 ? WhiteColorSet.INSTANCE : colorSetUiState;
        int listen = (flags & 1) != 0 ? View.VISIBLE : View.GONE;
        int record = (flags & 2) != 0 ? View.VISIBLE : View.GONE;
        listenVisible = listen;
        recordVisible = record;
        this.colorSetUiState = colorSet;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomMenuUiState)) {
            return false;
        }
        BottomMenuUiState that = (BottomMenuUiState) other;
        if (this.listenVisible != that.listenVisible) {
            return false;
        }
        if (this.recordVisible != that.recordVisible) {
            return false;
        }
        if (!this.colorSetUiState.equals(that.colorSetUiState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three 0 terms match the three visibilities that toString prints as 0. Equal states
        // feed the same three fields into the hash and so get equal hashes.
        return this.colorSetUiState.hashCode() + ((((((((Integer.hashCode(this.listenVisible) * 31) + this.recordVisible) * 31) + 0) * 31) + 0) * 31) + 0) * 31;
    }

    @Override
    public final String toString() {
        return "ViewerBottomMenuLayoutUiState(listenVisible=" + this.listenVisible + ", recordVisible=" + this.recordVisible + ", reviewVisible=0, lookSettingVisible=0, viewerSettingVisible=0, colorSetUiState=" + this.colorSetUiState + ")";
    }
}
