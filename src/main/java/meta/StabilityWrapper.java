/*
 * Stability value holding a TypeInfo descriptor. The int argument goes to d2_2.n with the label
 * "abiStability". toString prints the simple class name, a colon and the descriptor.
 */
package meta;

import com.google.android.gms.internal.measurement.d2_2;
import stability.Stability;
import types.TypeInfo;

public final class StabilityWrapper implements Stability {
    public final TypeInfo descriptor;

    public StabilityWrapper(TypeInfo typeInfo, int abiHandler) {
        d2_2.n(abiHandler, "abiStability");
        this.descriptor = typeInfo;
    }

    @Override
    public final String toString() {
        return StabilityWrapper.class.getSimpleName() + ": " + this.descriptor;
    }
}
