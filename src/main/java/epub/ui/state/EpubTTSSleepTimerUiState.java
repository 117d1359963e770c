/*
 * Immutable value for one sleep-timer option: an id, a selected flag, a string resource id for its
 * label and a time. It is compared field by field, and a second constructor substitutes defaults
 * chosen by mask bits.
 */
package epub.ui.state;

import kr.co.quasanex.youngkangapp.R;

public final class EpubTTSSleepTimerUiState {
    public final long id;
    public final boolean isSelected;
    public final int label;
    public final long time;

    public EpubTTSSleepTimerUiState(long id, boolean isSelected, int label, long time) {
        this.id = id;
        this.isSelected = isSelected;
        this.label = label;
        this.time = time;
    }

    // defaultsMask 비트로 기본값을 고르며, isSelected는 항상 false
    public EpubTTSSleepTimerUiState(int label, int defaultsMask, long id, long time) {
        // Bit 1 sets id to 6, bit 4 uses the off-label string, and bit 8 sets time to 0; for
        // example, mask 13 with id 3 and time 900 gives id 6, the off label and time 0.
        this((defaultsMask & 1) != 0 ? 6L : id, false, (defaultsMask & 4) != 0 ? R.string.epub_tts_sleep_timer_off : label, (defaultsMask & 8) != 0 ? 0L : time);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpubTTSSleepTimerUiState)) return false;
        EpubTTSSleepTimerUiState other = (EpubTTSSleepTimerUiState) obj;
        if (this.id != other.id) return false;
        if (this.isSelected != other.isSelected) return false;
        if (this.label != other.label) return false;
        return this.time == other.time;
    }

    @Override
    public final int hashCode() {
        // Folds id, isSelected, label and time in that order, multiplying by 31 before each step.
        return Long.hashCode(this.time) + ((Long.hashCode(this.id) * 31 + Boolean.hashCode(this.isSelected)) * 31 + Integer.hashCode(this.label)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EpubTTSSleepTimerUiState(id=").append(this.id).append(", isSelected=").append(this.isSelected).append(", label=").append(this.label).append(", time=").append(this.time).append(")").toString();
    }
}
