/*
 * Runnable that passes its stored value to the latch's release once the latch's mode field is
 * zero, decrementing that field first unless this task's mode is 0.
 */
package app.dispatch4;

public final class ReleaseTask implements Runnable {

    public final int mode;

    public final Latch latch;

    public final Object value;

    public ReleaseTask(Latch latch, Object value, int mode) {
        this.mode = mode;
        this.latch = latch;
        this.value = value;
    }

    // Mode 0 releases only when the count is already zero; any other mode decrements first.
    @Override
    public final void run() {
        switch(mode) {

            default:
                Latch counted = latch;
                // Pre-decrement, so a field starting at 2 needs two such runs and releases only on
                // the second.
                if (--counted.mode == 0) {
                    counted.release(value);
                }
                break;
            case 0:
                Latch current = latch;
                if (current.mode == 0) {
                    current.release(value);
                }
                break;
        }
    }
}
