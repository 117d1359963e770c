package work.constraints;

import java.util.ArrayList;

/**
 * Buffer of byte chunks held by a cache snapshot, created with the number of chunks it is sized
 * for at first.
 */
public final class ChunkBuffer extends ArrayList<byte[]> {
    public ChunkBuffer(int initialCapacity) {
        super(initialCapacity);
    }
}
