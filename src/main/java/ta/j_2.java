/*
 * Holds one shared j_2 and one shared l_2, both created when the class loads.
 */
package ta;

public final class j_2 {
    public static final j_2 a = new j_2();
    public static final l_2 b = new l_2();
}
