/*
 * Immutable state of a round viewer button: enabled and selected flags plus a background drawable
 * resource id. Besides the full constructor there is a mask-driven one that always enables the
 * button. copy$default builds a copy in which set mask bits keep the old flag values.
 */
package epub.ui.state;

import kr.co.quasanex.youngkangapp.R;

public final class ViewerCircleUiState {
    public final boolean enabled;
    public final boolean selected;
    public final int background;

    public ViewerCircleUiState(int background, boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
        this.background = background;
    }

    // enabled는 항상 true, defaultsMask 비트 2/4로 selected/background 기본값 사용
    public ViewerCircleUiState(boolean selected, int background, int defaultsMask) {
        // Example: mask 6 gives the app action background, enabled true and selected false,
        // whatever was passed in.
        this((defaultsMask & 4) != 0 ? R.drawable.app_action_background : background, true, (defaultsMask & 2) != 0 ? false : selected);
    }

    // background는 항상 원본 값을 유지
    public static ViewerCircleUiState copy$default(ViewerCircleUiState viewerCircleUiState, boolean enabled, boolean selected, int defaultsMask) {
        // Bit 1 keeps the old enabled flag and bit 2 the old selected flag; mask 0 takes both from
        // the arguments, and mask 3 yields a copy equal to the original.
        boolean newEnabled = (defaultsMask & 1) != 0 ? viewerCircleUiState.enabled : enabled;
        boolean newSelected = (defaultsMask & 2) != 0 ? viewerCircleUiState.selected : selected;
        int background = viewerCircleUiState.background;

        return new ViewerCircleUiState(background, newEnabled, newSelected);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ViewerCircleUiState)) return false;
        ViewerCircleUiState other = (ViewerCircleUiState) obj;
        if (this.enabled != other.enabled) return false;
        if (this.selected != other.selected) return false;
        return this.background == other.background;
    }

    @Override
    public final int hashCode() {
        // Hash is (enabled × 31 + selected) × 31 + background, where Boolean.hashCode gives 1231
        // for true and 1237 for false.
        return Integer.hashCode(this.background) + (Boolean.hashCode(this.enabled) * 31 + Boolean.hashCode(this.selected)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ViewerCircleUiState(enabled=").append(this.enabled).append(", selected=").append(this.selected).append(", background=").append(this.background).append(")").toString();
    }
}
