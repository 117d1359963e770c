/*
 * Wraps one PrimitiveKind. The shared instances are the constants in PrimitiveTypes.
 */
package meta;

import app.synthetic.PrimitiveKind;

public final class PrimitiveType extends PrimitiveTypes {
    public final PrimitiveKind kind;

    public PrimitiveType(PrimitiveKind primitiveKind) {
        this.kind = primitiveKind;
    }
}
