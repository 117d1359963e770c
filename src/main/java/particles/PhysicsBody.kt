/*
 * Creates a body in world during construction and afterwards moves it through advance(). The
 * constructor waits on bit 2 of world.a, builds the body from a def that carries shape, and links
 * it into the world's body list. It then attaches a circle fixture sized from position with the
 * given density, registers the fixture's proxy when bit 0x20 of body.a is set, recomputes the mass
 * values and sets body.r to 25. advance() lowers position and keeps the circle's size in step with
 * it.
 */
package particles

class PhysicsBody(world: Wd.e_2, shape: Vd.h_2, position: Float, density: Float, radius: Float) {
    var active = false
    var awake = false
    var contacting = false
    val density: Float
    lateinit var physicalBody: Wd.a_2
    var position: Float
    val radius: Float
    val restPosition: Float
    var resting = false
    var sleeping = false
    var updated = false
    val world: Wd.e_2
    val shape: Vd.h_2

    init {
        var index = 0
        this.world = world
        this.shape = shape
        this.position = position
        this.density = density
        this.radius = radius
        // restPosition keeps the starting position, and advance() compares against it.
        this.restPosition = position
        this.active = true
        // Wait until the world is no longer locked before adding the body.
        var bodyWorld: Wd.e_2
        var worldFlags: Int
        // The loop rereads this.world.a on each pass with no sleep or timeout, so the constructor
        // blocks its thread while bit 2 stays set.
        do {
            bodyWorld = this.world
            worldFlags = bodyWorld.a
        } while ((worldFlags and 2) == 2)
        val bodyDef = C6.h_2(Char.MIN_VALUE, 9)
        bodyDef.d = Vd.h_2()
        bodyDef.b = 3
        bodyDef.c = this.shape
        val body: Wd.a_2?
        if ((worldFlags and 2) == 2) {
            body = null
        } else {
            body = Wd.a_2(bodyDef, bodyWorld)
            body.j = null
            // The new body is pushed onto the front of the list headed by bodyWorld.c. Its k
            // points to the old head, the old head's j points back to it, and bodyWorld.d counts
            // the entries.
            val head = bodyWorld.c
            body.k = head
            if (head != null) {
                head.j = body
            }
            bodyWorld.c = body
            bodyWorld.d++
        }
        // The circle fixture is slightly larger than the current radius.
        val shapeRadius = this.position + 0.01f
        val fixtureWorld = body!!.i
        // If bit 2 of body.i.a is set, no fixture or mass update happens, but body.r and
        // physicalBody are still assigned below.
        if ((fixtureWorld.a and 2) != 2) {
            val fixture = Wd.b_2()
            fixture.e = 0.2f
            fixture.c = body
            fixture.b = null
            val circle = Ud.a_2()
            val center = circle.c
            center.a = 0f
            center.b = 0f
            circle.b = shapeRadius
            fixture.d = circle
            // A new fixture starts with one proxy slot whose b is -1 and whose d is null.
            if (fixture.f == null) {
                fixture.f = arrayOf(D0.G_2(3, false))
                val proxy = fixture.f[0]
                proxy.d = null
                proxy.b = -1
            }
            val proxies = fixture.f
            if (proxies.size < 1) {
                // The size doubles with a floor of 1, so size 0 grows to 1. Every slot, old or
                // new, is then reset to b = -1 and d = null.
                var newSize = proxies.size * 2
                if (newSize <= 1) {
                    newSize = 1
                }
                val grown = arrayOfNulls<D0.G_2>(newSize)
                fixture.f = grown
                System.arraycopy(proxies, 0, grown, 0, proxies.size)
                for (slot in 0 until newSize) {
                    if (slot >= proxies.size) {
                        fixture.f[slot] = D0.G_2(3, false)
                    }
                    val proxy = fixture.f[slot]
                    proxy.d = null
                    proxy.b = -1
                }
            }
            fixture.g = 0
            // The fixture's density is set from the density argument.
            fixture.a = this.density
            val typeFlags = body.a and 0x20
            val transform = body.c
            // With bit 0x20 set, fixture.g becomes 1, so the loop below runs once with index 0.
            if (typeFlags == 32) {
                val broadPhase = fixtureWorld.b.b as Td.a_2
                fixture.g = 1
                // Compute each proxy's bounds and insert an enlarged copy into the broad-phase tree.
                while (index < fixture.g) {
                    val proxy = fixture.f[index]
                    fixture.d.a(proxy.c as K2.r_2, transform)
                    val tree = broadPhase.a
                    val node = tree.a()
                    val nodeBox = node.a
                    val nodeLower = nodeBox.b as Vd.h_2
                    val proxyBox = proxy.c as K2.r_2
                    val proxyLower = proxyBox.b as Vd.h_2
                    // Each side is padded by 0.1, so proxy bounds from (1, 1) to (2, 2) become
                    // (0.9, 0.9) to (2.1, 2.1).
                    nodeLower.a = proxyLower.a - 0.1f
                    nodeLower.b = proxyLower.b - 0.1f
                    val proxyUpper = proxyBox.c as Vd.h_2
                    val upperX = proxyUpper.a + 0.1f
                    val nodeUpper = nodeBox.c as Vd.h_2
                    nodeUpper.a = upperX
                    nodeUpper.b = proxyUpper.b + 0.1f
                    node.b = proxy
                    val nodeId = node.f
                    tree.d(nodeId)
                    broadPhase.a(nodeId)
                    // Links both ways: the proxy records its node id, fixture and slot index.
                    proxy.b = nodeId
                    proxy.d = fixture
                    proxy.a = index
                    index++
                }
            }
            // The fixture is prepended to the list headed by body.l and chained through b.
            fixture.b = body.l
            body.l = fixture
            fixture.c = body
            // Recompute the body's mass data from its fixtures.
            if (fixture.a > 0f) {
                body.n = 0f
                body.o = 0f
                body.p = 0f
                body.q = 0f
                val sweep = body.d
                sweep.a.h()
                val sweepCenter0 = sweep.b
                val sweepCenter = sweep.c
                val bodyType = body.w
                // Body types 1 and 2 skip the mass sums and only move both sweep centers to the
                // transform origin.
                if (bodyType != 1 && bodyType != 2) {
                    val pool = fixtureWorld.g
                    val firstStack = pool.a as ae.a_2
                    // firstStack and secondStack are the same pool.a object, so three slots are
                    // taken from one stack. The later "secondStack.a -= 3" returns them, and that
                    // count must match any change in the slots taken.
                    val firstSlot = firstStack.a++
                    val localCenter = (firstStack.b as Array<*>)[firstSlot] as Vd.h_2
                    localCenter.h()
                    val secondStack = pool.a as ae.a_2
                    val secondSlot = secondStack.a++
                    val temp = (secondStack.b as Array<*>)[secondSlot] as Vd.h_2
                    var current = body.l
                    // Walks the fixture list through b, skips fixtures with zero density, and sums
                    // into body.n, body.p and localCenter.
                    while (current != null) {
                        val fixtureDensity = current.a
                        if (fixtureDensity != 0f) {
                            val fixtureShape = current.d
                            val massData = body.u
                            fixtureShape.b(massData, fixtureDensity)
                            body.n += massData.a
                            temp.g(massData.b)
                            temp.d(massData.a)
                            localCenter.a(temp)
                            body.p += massData.c
                        }
                        current = current.b
                    }
                    val mass = body.n
                    // A mass of 4 gives body.o = 0.25. A mass of zero or below forces both body.n
                    // and body.o to 1.
                    if (mass > 0f) {
                        body.o = 1f / mass
                        localCenter.d(body.o)
                    } else {
                        body.n = 1f
                        body.o = 1f
                    }
                    val inertia = body.p
                    // Bit 0x10 of body.a, or an inertia of zero or below, leaves body.p and body.q
                    // at 0.
                    if (inertia > 0f && (body.a and 0x10) == 0) {
                        val bodyMass = body.n
                        body.p = inertia - Vd.h_2.c(localCenter, localCenter) * bodyMass
                        body.q = 1f / body.p
                    } else {
                        body.p = 0f
                        body.q = 0f
                    }
                    val thirdSlot = secondStack.a++
                    val oldCenter = (secondStack.b as Array<*>)[thirdSlot] as Vd.h_2
                    // oldCenter saves sweepCenter before it is overwritten, and it is then reused
                    // to hold (-body.f * temp.b, body.f * temp.a) for body.e.a.
                    oldCenter.a = sweepCenter.a
                    oldCenter.b = sweepCenter.b
                    val sweepLocalCenter = sweep.a
                    sweepLocalCenter.a = localCenter.a
                    sweepLocalCenter.b = localCenter.b
                    Vd.g_2.b(transform, sweepLocalCenter, sweepCenter0)
                    sweepCenter.a = sweepCenter0.a
                    sweepCenter.b = sweepCenter0.b
                    temp.a = sweepCenter.a
                    temp.b = sweepCenter.b
                    temp.i(oldCenter)
                    val angularVelocity = body.f
                    oldCenter.a = -angularVelocity * temp.b
                    oldCenter.b = angularVelocity * temp.a
                    body.e.a(oldCenter)
                    secondStack.a -= 3
                } else {
                    val origin = transform.a
                    sweepCenter0.a = origin.a
                    sweepCenter0.b = origin.b
                    sweepCenter.a = origin.a
                    sweepCenter.b = origin.b
                    sweep.d = sweep.e
                }
            }
            // Bit 1 of fixtureWorld.a is set only after a fixture has been attached.
            fixtureWorld.a = fixtureWorld.a or 1
        }
        body.r = 25f
        physicalBody = body
    }

    /**
     * Subtracts seconds from position and resizes the circle to position + 0.01.
     */
    fun advance(seconds: Float) {
        updated = true
        position -= seconds
        val fixture = physicalBody.l
        // The null checks turn the resize into a no-op when there is no fixture or shape.
        if (fixture != null) {
            val fixtureShape = fixture.d
            if (fixtureShape != null) {
                fixtureShape.b = position + 0.01f
            }
        }
        // All five state flags are cleared, including the updated flag set above, only when
        // position lies strictly within seconds of restPosition.
        if (Math.abs(position - restPosition) < seconds) {
            resting = false
            sleeping = false
            contacting = false
            awake = false
            updated = false
        }
    }
}
