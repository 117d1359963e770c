/*
 * Holds a shared identity constant naming the experimental coroutines Continuation type, created
 * once at class load.
 */
package app.model;

import identity.ObjectIdentity;

public abstract class CoroutineTypes {
    public static final ObjectIdentity CONTINUATION_TYPE = new ObjectIdentity("kotlin.coroutines.experimental.Continuation");
}
