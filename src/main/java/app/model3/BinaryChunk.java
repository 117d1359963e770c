/*
 * Mutable holder of a byte array with an offset and a length.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

public final class BinaryChunk extends ViewerCoroutineStarter {
    public long offset;
    public byte[] bytes;
    public int    length;

}
