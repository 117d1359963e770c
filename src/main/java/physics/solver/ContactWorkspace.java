/*
 * Scratch record for contact math that holds temporary and centroid vectors, per-body indices,
 * inverse masses and inertias, a tolerance, a separation and up to two points.
 */
package physics.solver;

import math.EventList;

public final class ContactWorkspace {
    public final EventList tempA = new EventList();
    public final EventList centroidA = new EventList();
    public final EventList centroidB = new EventList();
    public int pointCount;
    public float tolerance;
    public int indexA;
    public int indexB;
    public float invMassA;
    public float invMassB;
    public float invInertiaA;
    public float invInertiaB;
    public int count;
    public final EventList[] points = new EventList[2];
    public float separation;
    public final EventList tempB = new EventList();

    /**
     * Fills both point slots so points[0] and points[1] are never null.
     */
    public ContactWorkspace() {
        for (int i = 0; i < this.points.length; i++) {
            this.points[i] = new EventList();
        }
    }
}
