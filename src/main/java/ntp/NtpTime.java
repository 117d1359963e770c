/*
 * Helpers for the NTP packet layout. readInt32 reads four big-endian bytes as an unsigned 32-bit
 * value. writeTimestamp writes a millisecond Unix time into bytes 40 to 47 as NTP seconds plus a
 * 32-bit fraction.
 */
package ntp;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class NtpTime {
    public long timestamp;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    }

    /**
     * pos+3 must lie inside buffer. Example: the bytes FF 00 00 01 give 255<<24 + 1 = 4278190081,
     * which stays positive because the sum is done in long.
     */
    public static long readInt32(int pos,byte[] buffer){
        int a = buffer[pos];
        int b = buffer[pos+1];
        int c = buffer[pos+2];
        int d = buffer[pos+3];

        if ((a & ~0x7F) == -128) a = 128 + (a & 0x7F);

        if ((b & ~0x7F) == -128) b = 128 + (b & 0x7F);

        if ((c & ~0x7F) == -128) c = 128 + (c & 0x7F);

        if ((d & ~0x7F) == -128) d = 128 + (d & 0x7F);// read negative bytes as their unsigned value
        return (((long)a << 24) + ((long)b << 16) + ((long)c << 8) + (long)d);
    }

    public static void writeTimestamp(byte[] buf, long offset) {
        // Example: an offset of 1500 gives time 1 and nanos 500000000, and the fraction below
        // becomes 2147483648, whose top byte is 0x80.
        long time = offset / 1000L;
        long nanos = offset % 1000L * 1000000L;
        // NTP seconds count from 1900, not 1970
        long seconds = time + 2208988800L;
        // buf must hold at least 48 bytes. Each cast keeps only the low 8 bits of its shifted
        // value.
        buf[40] = (byte) (seconds >> 24);
        buf[41] = (byte) (seconds >> 16);
        buf[42] = (byte) (seconds >> 8);
        buf[43] = (byte) (seconds);

        // nanos is below 1e9, so nanos*2^32 stays under about 4.3e18, well within long range.
        long fraction = nanos * 0x100000000L / 1000000000L;
        buf[44] = (byte) (fraction >> 24);
        buf[45] = (byte) (fraction >> 16);
        buf[46] = (byte) (fraction >> 8);

        // Lowest byte of the fraction is random
        buf[47] = (byte) (int) (Math.random() * 255.0);
    }
}
