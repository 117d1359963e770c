/*
 * Exposes a zero-argument function whose invoke picks one call on h according to the integer g.
 * Case 0 gathers entries from up to three name sources into one insertion-ordered set and returns
 * what b9.m_2.E0 makes of it. Cases 1 to 4 forward a single call with fixed filter arguments, and
 * any other g yields null.
 */
package Q9

import kotlin.jvm.internal.Lambda

class z_2(@JvmField val h: B_2, @JvmField val g: Int) : Lambda<Any?>(0), kotlin.jvm.functions.Function0 {

    /**
     * This constructor ignores its last two arguments and fixes g at 5, which invoke sends to the
     * else branch, so the result is null.
     */
    constructor(h: B_2, member: J9.t_2, descriptor: O9.g_2) : this(h, 5)

    // g selects which member set of h is computed
    override fun invoke(): Any? {
        return when (g) {
            0 -> {
                val kindFilter = la.f_2.m
                val nameFilter = la.k_2.h
                val location = L9.b_2.WHEN_GET_ALL_DESCRIPTORS
                // LinkedHashSet keeps first-seen order and drops repeats, so an entry produced by
                // more than one loop appears once.
                val result = LinkedHashSet<Any?>()
                if (kindFilter.a(la.f_2.l)) {
                    for (name in (h.h(kindFilter, nameFilter) as Set<ba.f_2>)) {
                        // The result of nameFilter.invoke is discarded, so every name returned by
                        // the source is looked up.
                        nameFilter.invoke(name)
                        Ba.n.a(result, h.d(name, location))
                    }
                }
                val acceptsKind = kindFilter.a(la.f_2.i)
                val excludes = kindFilter.a
                // Both later loops are skipped when excludes contains la.b_2.a, even if their kind
                // test passes.
                if (acceptsKind && !excludes.contains(la.b_2.a)) {
                    for (name in (h.i(kindFilter, nameFilter) as Set<ba.f_2>)) {
                        nameFilter.invoke(name)
                        result.addAll(h.c(name, location))
                    }
                }
                if (kindFilter.a(la.f_2.j) && !excludes.contains(la.b_2.a)) {
                    for (name in (h.o(kindFilter) as Set<ba.f_2>)) {
                        nameFilter.invoke(name)
                        result.addAll(h.g(name, location))
                    }
                }
                b9.m_2.E0(result)
            }
            1 -> h.h(la.f_2.o, null)
            2 -> h.k()
            3 -> h.i(la.f_2.p, null)
            4 -> h.o(la.f_2.q)
            else -> null
        }
    }
}
