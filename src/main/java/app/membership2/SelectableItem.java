/*
 * Survey option holding a title and a mutable selected flag, with value-based equality over both
 * fields.
 */
package app.membership2;

public final class SelectableItem {
    public boolean selected;
    public String surveyTitle;

    /** A survey option with its title, not selected. */
    public SelectableItem(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    @Override
    public String toString() {
        return "Survey(isSelect=" + selected + ", surveyTitle=" + surveyTitle + ")";
    }

    /**
     * Computes 31 times the flag's hash plus the title's hash, so the title must be non-null here
     * and in equals.
     */
    @Override
    public int hashCode() {
        int prime = 31;
        int result = Boolean.hashCode(selected);
        result = result * prime + surveyTitle.hashCode();
        return result;
    }

    /**
     * Because the mutable selected flag is part of equality, toggling an item changes both its
     * equals and hashCode results.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SelectableItem)) return false;
        SelectableItem item = (SelectableItem) object;
        return selected == item.selected && surveyTitle.equals(item.surveyTitle);
    }
}
