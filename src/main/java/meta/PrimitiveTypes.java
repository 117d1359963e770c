/*
 * Base class that holds one shared PrimitiveType constant for each of the eight primitive kinds,
 * so callers reuse these instances.
 */
package meta;

import app.synthetic.PrimitiveKind;

public abstract class PrimitiveTypes {
    public static final PrimitiveType BOOLEAN = new PrimitiveType(PrimitiveKind.BOOLEAN);
    public static final PrimitiveType CHAR = new PrimitiveType(PrimitiveKind.CHAR);
    public static final PrimitiveType BYTE = new PrimitiveType(PrimitiveKind.BYTE);
    public static final PrimitiveType SHORT = new PrimitiveType(PrimitiveKind.SHORT);
    public static final PrimitiveType INT = new PrimitiveType(PrimitiveKind.INT);
    public static final PrimitiveType FLOAT = new PrimitiveType(PrimitiveKind.FLOAT);
    public static final PrimitiveType LONG = new PrimitiveType(PrimitiveKind.LONG);
    public static final PrimitiveType DOUBLE = new PrimitiveType(PrimitiveKind.DOUBLE);

    @Override
    public final String toString() {
        // toString is final here, so every subclass gets its text from the static
        // DataBindingTrigger.describe, which receives the instance.
        return DataBindingTrigger.describe(this);
    }
}
