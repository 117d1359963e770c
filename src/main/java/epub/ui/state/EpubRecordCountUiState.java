/*
 * Immutable value of three counts (bookmarks, highlights and hot highlights) with field-by-field
 * equality, a 31-based hash and a readable toString. A second constructor zeroes counts selected
 * by mask bits.
 */
package epub.ui.state;

public final class EpubRecordCountUiState {
    public final int bookmarkCount;
    public final int highlightCount;
    public final int hotHighlightCount;

    public EpubRecordCountUiState(int bookmarkCount, int highlightCount, int hotHighlightCount) {
        this.bookmarkCount = bookmarkCount;
        this.highlightCount = highlightCount;
        this.hotHighlightCount = hotHighlightCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EpubRecordCountUiState)) return false;
        EpubRecordCountUiState other = (EpubRecordCountUiState) obj;
        if (this.bookmarkCount != other.bookmarkCount) return false;
        if (this.highlightCount != other.highlightCount) return false;
        return this.hotHighlightCount == other.hotHighlightCount;
    }

    @Override
    public final int hashCode() {
        // Hash is (bookmark × 31 + highlight) × 31 + hot; counts 1, 2, 3 give (31 + 2) × 31 + 3 =
        // 1026.
        return Integer.hashCode(this.hotHighlightCount) + (Integer.hashCode(this.bookmarkCount) * 31 + Integer.hashCode(this.highlightCount)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EpubRecordCountUiState(bookmarkCount=").append(this.bookmarkCount).append(", highlightCount=").append(this.highlightCount).append(", hotHighlightCount=").append(this.hotHighlightCount).append(")").toString();
    }

    // defaultsMask 비트 1, 2가 켜지면 해당 값은 0으로 채워지고, hotHighlightCount는 항상 0
    public EpubRecordCountUiState(int bookmarkCount, int highlightCount, int defaultsMask, int unusedMarker) {
        // Example: bookmarkCount 5, highlightCount 7 and mask 1 build (0, 7, 0); mask 3 builds (0,
        // 0, 0).
        this((defaultsMask & 1) != 0 ? 0 : bookmarkCount, (defaultsMask & 2) != 0 ? 0 : highlightCount, 0);
    }
}
