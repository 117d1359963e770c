/*
 * Immutable four-sided inset value that converts to and from the platform android.graphics.Insets.
 * The of factory, which wrap also uses, returns the shared NONE for all-zero input. equals and
 * hashCode compare the four field values, so callers never need to rely on identity.
 */
package graphics;

import android.graphics.Insets;

public final class InsetsCompat {

    /**
     * An instance with all of the insets equal to 0.
     */
    public static final InsetsCompat NONE = new InsetsCompat(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Does no validation: negative values are stored as given. Only of reuses NONE; direct
     * construction always allocates.
     */
    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Creates an Insets instance with the given insets.
     */
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        } else {
            return new InsetsCompat(left, top, right, bottom);
        }
    }

    /**
     * Creates an Insets instance from the framework {@link Insets}.
     */
    public static InsetsCompat wrap(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Returns the platform specific instance of this object
     */
    public Insets toPlatformInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InsetsCompat insets = (InsetsCompat) o;
        return bottom == insets.bottom && left == insets.left && right == insets.right
                && top == insets.top;
    }

    @Override
    public int hashCode() {
        // 31-based hash over left, top, right and bottom in that order, consistent with equals on
        // the same four fields.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" + "left=" + left + ", top=" + top + ", right=" + right + ", bottom="
                + bottom + '}';
    }
}
