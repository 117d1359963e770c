/*
 * Holds the identity constant for the suspend name. Loading the class also builds a class identity
 * named suspend under the built-in root.
 */
package app.model;

import builtins.BuiltInNames;

import identity.ClassIdentity;
import identity.ObjectIdentity;
import identity.QueryContext;

public abstract class SuspendTypes {
    public static final ObjectIdentity SUSPEND_TYPE = new ObjectIdentity("kotlin.suspend");

    static {
        // The instance is built but not kept.
        new ClassIdentity(BuiltInNames.ROOT, QueryContext.identifier("suspend"));
    }
}
