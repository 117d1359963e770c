/*
 * Wraps one int color value, with equality, hash and text all based on that value alone.
 */
package app.picker;

public final class Color2 {
    public final int color;

    public Color2(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Color2)) {
            return false;
        }
        Color2 color2 = (Color2) other;
        // Two instances holding the same int are equal, matching hashCode.
        return this.color == color2.color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // For a color of 5 this gives "Color(color=5)".
        return new StringBuilder("Color(color=").append(this.color).append(")").toString();
    }
}
