/*
 * Pairs a final x_2 value with a final reference to another n, so instances can form a chain.
 */
package ta;

import sa.x_2;

public final class n {
    public final x_2 a;
    public final n b;

    public n(x_2 a, n b) {
        this.a = a;
        this.b = b;
    }
}
