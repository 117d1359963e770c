/*
 * Chunk that reads its whole data source into a growing byte array and keeps a trimmed copy as
 * result unless the load is canceled.
 */
package app.request;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSourceUtil;

import java.io.IOException;
import java.util.Arrays;

public final class EncryptedDataChunk extends Chunk {
    /**
     * Must be set before load, since its length is read on the first pass; it grows in 16384-byte
     * steps.
     */
    public byte[] buffer;
    /**
     * Volatile so a cancelLoad from another thread is seen by the read loop on its next pass.
     */
    public volatile boolean canceled;
    public byte[] result;

    public EncryptedDataChunk(DataSource dataSource, DataSpec dataSpec, int type, Format trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        super(dataSource, dataSpec, type, trackFormat, selectionReason, selectionData, startTimeUs, endTimeUs);
    }

    @Override
    public final void cancelLoad() {
        this.canceled = true;
    }

    @Override
    public final void load() throws IOException {
        try {
            this.dataSource.open(this.dataSpec);
            
            int bytesRead = 0;
            int safeOffset = 0;
            
            while (bytesRead != -1 && !this.canceled) {
                // Keeps at least 16384 free bytes past the offset: from an empty buffer it grows
                // to 16384, and after 10000 bytes are read it grows to 32768.
                if (this.buffer.length < safeOffset + 16384) {
                    this.buffer = Arrays.copyOf(this.buffer, this.buffer.length + 16384);
                }
                
                bytesRead = this.dataSource.read(this.buffer, safeOffset, 16384);
                
                if (bytesRead != -1) {
                    safeOffset += bytesRead;
                }
            }
            
            if (!this.canceled) {
                // result stays null after a cancel; the finally block closes the source on every
                // path.
                this.result = Arrays.copyOf(this.buffer, safeOffset);
            }
        } finally {
            DataSourceUtil.closeQuietly(this.dataSource);
        }
    }
}
