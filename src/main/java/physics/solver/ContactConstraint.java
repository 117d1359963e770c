/*
 * Keeps one contact between two fixtures as a reusable record: initialize binds it to a fixture
 * pair and clears its state, and solve refreshes it. solve copies the current manifold in
 * newPoints into oldPoints, recomputes newPoints for the shape pair selected by type, copies
 * impulses from old points to new points whose id keys match, and updates the touching bit in
 * flags. Geometry comes from each fixture's body transform. Intermediate values are written into
 * the world's snapshotState and into static scratch vectors. The next and prev fields let
 * constraints form a doubly linked chain.
 */
package physics.solver;

import app.holder.BufferSlice;

import app.pool2.PoolRegistry;

import session.ContactPoint;
import com.google.android.gms.cast.SessionState;
import session.TokenBucket;

import retrofit2.http.Body;
import dynamics.Fixture;
import math.EventList;
import math.LinkedTable;
import math.MathUtils;
import math.Rot;
import com.airbnb.lottie.model.content.CircleShape;
import shapes.PolygonShape;
import util.PointBuffer;

import com.google.firebase.messaging.s_2;

public final class ContactConstraint {
    /**
     * Bit set in which value 4 is added on every solve call and value 2 mirrors whether the latest
     * solve found contact; initialize resets all bits to zero.
     */
    public int flags;
    /**
     * Picks the branch in solve and cannot change after construction, so a record serves only one
     * kind of shape pair.
     */
    public final int type;
    /**
     * Source of snapshotState, the shared scratch object that the solve branches cast and write
     * into.
     */
    public final PoolRegistry world;
    public Fixture fixtureA;
    public Fixture fixtureB;
    public int indexA;
    public int indexB;
    /**
     * Allocated once in the constructor and reused; initialize only clears its four reference
     * fields.
     */
    public s_2 nodesA;
    public s_2 nodesB;
    /**
     * initialize sets next and prev to null without touching the former neighbours, so any chain
     * must drop this record before it is rebound.
     */
    public ContactConstraint next;
    public ContactConstraint prev;
    public float normalImpulse;
    public float tangentImpulse;
    public float friction;
    /**
     * Manifold left by the previous solve call, and the source for carried-over impulses.
     */
    public final PointBuffer oldPoints;
    public final PointBuffer newPoints;

    /**
     * Both manifolds and both node objects are allocated here once. The fixtures stay null until
     * initialize runs, and solve throws before then because it dereferences fixtureA.
     */
    public ContactConstraint(PoolRegistry world, int type) {
        this.type = type;
        this.world = world;
        this.nodesA = null;
        this.nodesB = null;
        this.oldPoints = new PointBuffer();
        this.fixtureA = null;
        this.fixtureB = null;
        this.nodesA = new s_2(11);
        this.nodesB = new s_2(11);
        this.newPoints = new PointBuffer();
    }

    /**
     * Rebinds the record to a new fixture pair and resets flags, links, nodes and the normal
     * impulse; oldPoints is not cleared here, because the next solve overwrites it from newPoints.
     */
    public void initialize(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
        this.flags = 0;
        this.fixtureA = fixtureA;
        this.fixtureB = fixtureB;
        this.indexA = indexA;
        this.indexB = indexB;
        // With the new manifold empty, the next solve copies zero points into oldPoints, so
        // nothing carries over from the previous pair.
        this.newPoints.count = 0;
        this.next = null;
        this.prev = null;
        s_2 nodesA = this.nodesA;
        nodesA.c = null;
        nodesA.d = null;
        nodesA.e = null;
        nodesA.b = null;
        s_2 nodesB = this.nodesB;
        nodesB.c = null;
        nodesB.d = null;
        nodesB.e = null;
        nodesB.b = null;
        this.normalImpulse = 0.0f;
        // Friction is the geometric mean of the two fixture areas: areas 4 and 9 give sqrt(36) =
        // 6, and a zero area on either side gives zero.
        float product = fixtureA.area * fixtureB.area;
        float[] table = MathUtils.buffer;
        this.friction = (float) StrictMath.sqrt(product);
    }

    /**
     * Rolls the manifold forward, rebuilds it for this record's shape pair, warm-starts matching
     * points and updates the touching bit; wasTouching is read before the branch so that a change
     * of contact state can be detected.
     */
    public final void solve() {
        PointBuffer oldPoints = this.oldPoints;
        oldPoints.getClass();
        int i = 0;
        PointBuffer newPoints;
        ContactPoint[] oldPointArray;
        ContactPoint[] newPointArray;
        // Keep the previous manifold so impulses can be carried over.
        while (true) {
            // These locals are also the ones the branches below read, so they are assigned even
            // when count is zero and the loop ends at once.
            newPoints = this.newPoints;
            int count = newPoints.count;
            oldPointArray = (ContactPoint[]) oldPoints.points;
            newPointArray = (ContactPoint[]) newPoints.points;
            if (i >= count) {
                break;
            }
            ContactPoint oldPoint = oldPointArray[i];
            ContactPoint newPoint = newPointArray[i];
            oldPoint.getClass();
            EventList source = (EventList) newPoint.position;
            EventList target = (EventList) oldPoint.position;
            // Values are copied into the existing old point and id objects, so those objects are
            // reused rather than replaced.
            target.x = source.x;
            target.y = source.y;
            oldPoint.normalImpulse = newPoint.normalImpulse;
            oldPoint.tangentImpulse = newPoint.tangentImpulse;
            TokenBucket oldId = (TokenBucket) oldPoint.id;
            TokenBucket newId = (TokenBucket) newPoint.id;
            oldId.getClass();
            oldId.indexA = newId.indexA;
            oldId.indexB = newId.indexB;
            oldId.typeA = newId.typeA;
            oldId.typeB = newId.typeB;
            i++;
        }
        // Only the first count entries of oldPoints matter afterwards; later slots keep stale
        // values, but the matching loop below is bounded by count.
        oldPoints.state = newPoints.state;
        ((EventList) oldPoints.cachedA).set((EventList) newPoints.cachedA);
        ((EventList) oldPoints.cachedB).set((EventList) newPoints.cachedB);
        oldPoints.count = newPoints.count;
        // Example: flags 0 becomes 4 here. A call that finds contact turns it into 6; otherwise
        // bit 2 is cleared and it stays 4.
        this.flags |= 4;
        boolean wasTouching = (this.flags & 2) == 2;
        this.fixtureA.getClass();
        this.fixtureB.getClass();
        Body bodyA = this.fixtureA.body;
        Body bodyB = this.fixtureB.body;
        LinkedTable transformA = bodyA.transform;
        LinkedTable transformB = bodyB.transform;
        switch (this.type) {
            case 0: {
                this.fixtureA.shape.getClass();
                throw new ClassCastException();
            }
            case 1: {
                this.fixtureA.shape.getClass();
                throw new ClassCastException();
            }
            case 2: {
                // Circle against circle.
                SessionState state = (SessionState) this.world.snapshotState;
                CircleShape circleA = (CircleShape) this.fixtureA.shape;
                CircleShape circleB = (CircleShape) this.fixtureB.shape;
                state.getClass();
                newPoints.count = 0;
                EventList centerA = circleA.center;
                EventList centerB = circleB.center;
                Rot rotA = transformA.rotation;
                float cosA = rotA.cos;
                float centerAx = centerA.x;
                float sinA = rotA.sin;
                float centerAy = centerA.y;
                EventList positionA = transformA.position;
                // Local center to world: rotate by the body's angle, then add its position.
                // Example: cos 0, sin 1, local (1, 0) and position (2, 0) give world (2, 1).
                float worldAx = cosA * centerAx - sinA * centerAy + positionA.x;
                float worldAy = cosA * centerAy + sinA * centerAx + positionA.y;
                Rot rotB = transformB.rotation;
                float cosB = rotB.cos;
                float centerBx = centerB.x;
                float sinB = rotB.sin;
                float centerBy = centerB.y;
                EventList positionB = transformB.position;
                float worldBx = cosB * centerBx - sinB * centerBy + positionB.x;
                float worldBy = cosB * centerBy + sinB * centerBx + positionB.y;
                float dx = worldBx - worldAx;
                float dy = worldBy - worldAy;
                float radius = circleA.radius + circleB.radius;
                // Distances are compared squared, so no square root is taken, and exact tangency
                // counts as contact: centers (0, 0) and (3, 4) with radii 2 and 3 give 25 > 25,
                // which is false, so a point is made.
                if (!(dy * dy + dx * dx > radius * radius)) {
                    // Stores centerA in cachedB and centerB as the point position, each in its own
                    // shape's local coordinates, and zeroes cachedA.
                    newPoints.state = 1;
                    EventList localPoint = (EventList) newPoints.cachedB;
                    localPoint.getClass();
                    localPoint.x = centerA.x;
                    localPoint.y = centerA.y;
                    ((EventList) newPoints.cachedA).setZero();
                    newPoints.count = 1;
                    ContactPoint point = ((ContactPoint[]) newPoints.points)[0];
                    EventList pointPosition = (EventList) point.position;
                    pointPosition.x = centerB.x;
                    pointPosition.y = centerB.y;
                    TokenBucket id = (TokenBucket) point.id;
                    // The single point always gets an all-zero id, so the key match below pairs it
                    // with the previous call's point when that point was zeroed the same way.
                    id.indexA = 0;
                    id.indexB = 0;
                    id.typeA = 0;
                    id.typeB = 0;
                }
                boolean touching = newPoints.count > 0;
                // Each new point starts at zero impulse and takes the impulses of the first old
                // point with an equal id key; a point with no match stays at zero.
                for (int n = 0; n < newPoints.count; n++) {
                    ContactPoint newPoint = newPointArray[n];
                    newPoint.normalImpulse = 0.0f;
                    newPoint.tangentImpulse = 0.0f;
                    for (int m = 0; m < oldPoints.count; m++) {
                        ContactPoint oldPoint = oldPointArray[m];
                        if (((TokenBucket) oldPoint.id).key() == ((TokenBucket) newPoint.id).key()) {
                            newPoint.normalImpulse = oldPoint.normalImpulse;
                            newPoint.tangentImpulse = oldPoint.tangentImpulse;
                            break;
                        }
                    }
                }
                // The bodies are notified only when contact state differs from the previous call,
                // not on every call that finds contact.
                if (touching != wasTouching) {
                    bodyA.setTouching(true);
                    bodyB.setTouching(true);
                }
                if (touching) {
                    this.flags |= 2;
                    return;
                }
                this.flags &= ~2;
                return;
            }
            case 3: {
                // Polygon against circle.
                SessionState state = (SessionState) this.world.snapshotState;
                PolygonShape polygon = (PolygonShape) this.fixtureA.shape;
                CircleShape circle = (CircleShape) this.fixtureB.shape;
                state.getClass();
                newPoints.count = 0;
                EventList center = circle.center;
                EventList worldCenter = state.worldPoint;
                // The circle center goes to world space with B's transform and then into A's local
                // frame: subtract A's position, then rotate by the inverse of A's angle.
                LinkedTable.transformPoint(transformB, center, worldCenter);
                float worldX = worldCenter.x;
                EventList positionA = transformA.position;
                float dx = worldX - positionA.x;
                float dy = worldCenter.y - positionA.y;
                Rot rotA = transformA.rotation;
                float cosA = rotA.cos;
                float sinA = rotA.sin;
                EventList localCenter = state.localPoint;
                // Example: A at 90 degrees (cos 0, sin 1) with offset (0, 2) gives local (2, 0).
                localCenter.x = sinA * dy + cosA * dx;
                localCenter.y = cosA * dy + -sinA * dx;
                polygon.getClass();
                state.scratch.getClass();
                throw null;
            }
            case 4: {
                SessionState state = (SessionState) this.world.snapshotState;
                PolygonShape polygon = (PolygonShape) this.fixtureA.shape;
                if (this.fixtureB.shape != null) {
                    throw new ClassCastException();
                }
                BufferSlice slice = (BufferSlice) state.slice;
                slice.getClass();
                Rot rotA = transformA.rotation;
                Rot rotB = transformB.rotation;
                LinkedTable relative = (LinkedTable) slice.transform;
                Rot relativeRotation = relative.rotation;
                float cosA = rotA.cos;
                float product = rotB.sin * cosA;
                float sinA = rotA.sin;
                float cosB = rotB.cos;
                // Relative rotation of B in A's frame via the angle-difference identities: sin(b −
                // a) = sin b cos a − sin a cos b and cos(b − a) = cos a cos b + sin a sin b; A at
                // 30 degrees and B at 90 give 60.
                relativeRotation.sin = product - sinA * cosB;
                relativeRotation.cos = rotA.sin * rotB.sin + cosA * cosB;
                // offset is a static scratch vector on LinkedTable, shared by all callers, so its
                // contents hold only until the next write by any code.
                EventList offset = LinkedTable.scratch;
                EventList positionB = transformB.position;
                offset.x = positionB.x;
                offset.y = positionB.y;
                offset.subtract(transformA.position);
                EventList relativePosition = relative.position;
                // The world offset posB − posA is handed to Rot.rotateInverse with A's rotation to
                // fill the relative position.
                Rot.rotateInverse(transformA.rotation, offset, relativePosition);
                throw null;
            }
            case 5: {
                SessionState state = (SessionState) this.world.snapshotState;
                if (this.fixtureA.shape != null) {
                    throw new ClassCastException();
                }
                CircleShape circle = (CircleShape) this.fixtureB.shape;
                state.getClass();
                newPoints.count = 0;
                EventList center = circle.center;
                Rot rotB = transformB.rotation;
                Rot rotA = transformA.rotation;
                throw null;
            }
            default: {
                SessionState state = (SessionState) this.world.snapshotState;
                if (this.fixtureA.shape != null) {
                    throw new ClassCastException();
                }
                if (this.fixtureB.shape == null) {
                    state.getClass();
                    newPoints.count = 0;
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
