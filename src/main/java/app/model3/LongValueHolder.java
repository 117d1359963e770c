/*
 * Mutable box around a single long value.
 */
package app.model3;

import app.dispatch2.ViewerCoroutineStarter;

public final class LongValueHolder extends ViewerCoroutineStarter {
    public long value;
}
