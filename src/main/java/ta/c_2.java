/*
 * Declares method a, which takes two sa.N_2 values and returns a boolean.
 */
package ta;

import sa.N_2;

public interface c_2 {
    boolean a(N_2 p0, N_2 p1);
}
