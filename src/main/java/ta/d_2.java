/*
 * Holds constant a, set at initialization to the shared l_2 from j_2.b.
 */
package ta;

public interface d_2 {
    l_2 a = createInstance();

    static l_2 createInstance() {
        k_2.b.getClass();
        return j_2.b;
    }
}
