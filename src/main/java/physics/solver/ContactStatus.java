/*
 * Pairs a touching flag with a resizable array of body entries, with no behaviour of its own.
 */
package physics.solver;

import app.pool2.ResizableObjectArray;

public final class ContactStatus {
    public boolean touching;
    public ResizableObjectArray body;
}
