/*
 * Value object for one pager page. equals, hashCode and toString use only title, subTitle and
 * resId, so the two mutable click actions never affect equality or hashing.
 */
package app.dialog;

public final class ImageItem {
    public final String title;
    public final String subTitle;
    public final int resId;
    /** What the coach pager's first and second buttons run on this page (UiStateDialog); null runs nothing. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> clickedIncorrect;
    public kotlin.jvm.functions.Function0<kotlin.Unit> clickedCorrect;

    public ImageItem(String title, String subTitle, int resId) {
        this.title = title;
        this.subTitle = subTitle;
        this.resId = resId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) obj;
        // title and subTitle must be non-null here and in hashCode, or a NullPointerException is
        // thrown.
        return (title.equals(other.title)) &&
               (subTitle.equals(other.subTitle)) &&
               (resId == other.resId);
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        // Each field is folded in as 31 * previous + field hash, so the same three values always
        // give the same hash.
        result = 31 * result + subTitle.hashCode();
        result = 31 * result + Integer.hashCode(resId);
        return result;
    }

    @Override
    public String toString() {
        // The text starts with "Image(", not the class name.
        return "Image(title=" + title +
               ", subTitle=" + subTitle +
               ", resId=" + resId + ")";
    }
}
