/*
 * Builds the keyset-wide Mac. createPrimitive first checks each entry whose parameters are
 * MacParameters, comparing the output prefix derived from the entry's key id bytes with the prefix
 * those parameters declare. The first mismatch throws GeneralSecurityException. Otherwise it wraps
 * the whole keyset in a PrefixMacWrapper. Entries with other parameter types pass unchecked.
 */
package crypto.mac;

import app.holder.KeysetHolder;

import crypto.core.KeysetEntry;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.PrimitiveFactory;
import crypto.util.OutputPrefix;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class MacPrimitiveFactory implements PrimitiveFactory {
    public static final Logger logger = Logger.getLogger(MacPrimitiveFactory.class.getName());
    /**
     * A single zero byte that PrefixMacWrapper appends to the data for LEGACY keys, both when
     * computing and when verifying.
     */
    public static final byte[] legacySuffix = {0};
    public static final MacPrimitiveFactory INSTANCE = new MacPrimitiveFactory();

    @Override
    public Class getInputPrimitiveClass() {
        return Mac.class;
    }

    @Override
    public Object createPrimitive(KeysetHolder keysetHolder) throws GeneralSecurityException {
        for (Object entries : ((ConcurrentHashMap) keysetHolder.primitivesByPrefix).values()) {
            for (KeysetEntry entry : (List<KeysetEntry>) entries) {
                Parameters parameters = entry.parameters;
                if (parameters instanceof MacParameters) {
                    MacParameters macParameters = (MacParameters) parameters;
                    byte[] keyId = entry.keyId;
                    // The key id is copied before parsing, so the entry's own array is not handed
                    // to OutputPrefix.
                    OutputPrefix outputPrefixFromBytes = OutputPrefix.fromBytes(keyId == null ? null : Arrays.copyOf(keyId, keyId.length));
                    if (!outputPrefixFromBytes.equals(macParameters.getOutputPrefix())) {
                        throw new GeneralSecurityException("Mac Key with parameters " + macParameters.getParameters() + " has wrong output prefix (" + macParameters.getOutputPrefix() + ") instead of (" + outputPrefixFromBytes + ")");
                    }
                }
            }
        }
        return new PrefixMacWrapper(keysetHolder);
    }

    @Override
    public Class getWrappedPrimitiveClass() {
        return Mac.class;
    }
}
