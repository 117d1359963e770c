/*
 * Extends d_2 and exposes j_2's shared instance as the constant b.
 */
package ta;

public interface k_2 extends d_2 {
    j_2 b = j_2.a;
}
