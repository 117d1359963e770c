/*
 * Holds one shared ObjectIdentity built from the name java.lang.Class.
 */
package app.types;

public abstract
class TypeConstants {

    public static final naming.ObjectIdentity classType = new naming.ObjectIdentity(
            "java.lang.Class");
}
