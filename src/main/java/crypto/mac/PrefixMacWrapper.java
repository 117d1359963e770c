/*
 * One Mac over a whole keyset. compute tags data with the primary key and puts the primary's key
 * id in front of the tag. verify takes the first 5 bytes as that id, tries each key filed under
 * it, and then tries every raw key on the full tag. Keys whose prefix type is LEGACY MAC the data
 * with MacPrimitiveFactory's zero byte appended, in both directions.
 */
package crypto.mac;

import bytes.Bytes;

import com.google.crypto.tink.internal.MonitoringUtil;

import crypto.annotations.KeysetAnnotations;
import com.google.crypto.tink.proto.OutputPrefixType;

import monitoring.MonitoringLogger;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

public final class PrefixMacWrapper implements com.google.crypto.tink.Mac {
    public final app.holder.KeysetHolder keyset;
    public final MonitoringLogger computeMonitor;
    public final MonitoringLogger verifyMonitor;

    public PrefixMacWrapper(app.holder.KeysetHolder keyset) {
        this.keyset = keyset;
        com.google.crypto.tink.internal.h_2 client;
        MonitoringLogger noOpLogger = com.google.crypto.tink.internal.MonitoringUtil.DO_NOTHING_LOGGER;
        // Both branches leave the no-op logger in computeMonitor and verifyMonitor; the annotated
        // branch also calls MonitoringUtil.a on the keyset.
        if (((KeysetAnnotations) keyset.annotations).entries.isEmpty()) {
            this.computeMonitor = noOpLogger;
            this.verifyMonitor = noOpLogger;
        } else {
            com.google.crypto.tink.internal.h_2 threadLocal = (com.google.crypto.tink.internal.h_2) com.google.crypto.tink.internal.i_2.b.a.get();
            client = threadLocal == null ? com.google.crypto.tink.internal.i_2.c : threadLocal;
            MonitoringUtil.a(keyset);
            client.getClass();
            this.computeMonitor = noOpLogger;
            this.verifyMonitor = noOpLogger;
        }
    }

    @Override
    public void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
        // Tags start with a 5-byte key prefix.
        if (tag.length <= 5) {
            this.verifyMonitor.getClass();
            throw new GeneralSecurityException("tag too short");
        }
        // For a 21-byte tag, bytes 0 to 4 select candidate keys and bytes 5 to 20 are the MAC
        // checked against each. A tag of exactly 5 bytes was already refused, since it leaves no
        // MAC bytes.
        byte[] prefix = Arrays.copyOf(tag, 5);
        byte[] tagWithoutPrefix = Arrays.copyOfRange(tag, 5, tag.length);
        for (crypto.core.KeysetEntry entry : (List<crypto.core.KeysetEntry>) this.keyset.getPrimitives(prefix)) {
            // Only LEGACY entries see the extra zero byte; all others verify the data unchanged.
            byte[] input = entry.prefixType.equals(OutputPrefixType.LEGACY) ? Bytes.concat(data, MacPrimitiveFactory.legacySuffix) : data;
            try {
                ((com.google.crypto.tink.Mac) entry.primitive).verify(tagWithoutPrefix, input);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException e) {
                // A failing key is logged at info level and the next key with the same prefix is
                // tried; the first key that verifies ends the call.
                MacPrimitiveFactory.logger.info("tag prefix matches a key, but cannot verify: " + e);
            }
        }
        // Raw keys are tried even after prefixed keys failed, on the whole tag and the plain data;
        // their failures are swallowed without logging.
        for (crypto.core.KeysetEntry rawEntry : (List<crypto.core.KeysetEntry>) this.keyset.getPrimitives(com.google.crypto.tink.Parameters.RAW_PREFIX)) {
            try {
                ((com.google.crypto.tink.Mac) rawEntry.primitive).verify(tag, data);
                this.verifyMonitor.getClass();
                return;
            } catch (GeneralSecurityException ignored) {
            }
        }
        this.verifyMonitor.getClass();
        // Reached only when no prefixed or raw key accepted the tag.
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public byte[] compute(byte[] data) throws GeneralSecurityException {
        byte[] input;
        // The primary key alone decides both the suffix on the input and the prefix on every
        // computed tag.
        if (((crypto.core.KeysetEntry) this.keyset.primary).prefixType.equals(OutputPrefixType.LEGACY)) {
            input = Bytes.concat(data, MacPrimitiveFactory.legacySuffix);
        } else {
            input = data;
        }
        try {
            byte[] keyId = ((crypto.core.KeysetEntry) this.keyset.primary).keyId;
            byte[] keyIdCopy = keyId == null ? null : Arrays.copyOf(keyId, keyId.length);
            crypto.core.KeysetEntry primary = (crypto.core.KeysetEntry) this.keyset.primary;
            // Tag layout: the primary's key id, copied, followed by the MAC bytes.
            byte[] result = Bytes.concat(keyIdCopy, ((com.google.crypto.tink.Mac) primary.primitive).compute(input));
            int identifier = primary.identifier;
            this.computeMonitor.getClass();
            return result;
        } catch (GeneralSecurityException e) {
            this.computeMonitor.getClass();
            // The exception is rethrown unchanged after the monitor step.
            throw e;
        }
    }
}
