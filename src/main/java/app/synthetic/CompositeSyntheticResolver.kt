/*
 * Combines a list of resolvers behind one interface by forwarding each call to every resolver in
 * list order. Methods that take a collection hand the same caller-owned collection to each
 * resolver, so all of them add into it. Methods that return a list build a new ArrayList from each
 * resolver's results. Because resolverList is empty, every method leaves its arguments untouched
 * and every returning method gives an empty list.
 */
package app.synthetic

import Cd.C_2
import Q9.j_2
import ba.f_2

/**
 * 여러 리졸버를 합성하여 하나의 리졸버처럼 동작하도록 합니다.
 */
class CompositeSyntheticResolver : ja.e_2 {

    // 현재 합성되는 리졸버는 없다
    private val resolverList: List<ja.e_2> = emptyList()

    override fun b(
        session: C_2,
        thisDescriptor: D9.e_2,
        name: f_2,
        functions: ArrayList<Any>
    ) {
        // Each later resolver sees the entries added by earlier ones, since they share the
        // functions list.
        resolverList.forEach { resolver ->
            resolver.b(session, thisDescriptor, name, functions)
        }
    }

    override fun c(
        session: C_2,
        thisDescriptor: D9.e_2,
        name: f_2,
        properties: c9.c_2<Any>
    ) {
        resolverList.forEach { resolver ->
            resolver.c(session, thisDescriptor, name, properties)
        }
    }

    override fun d(
        session: C_2,
        thisDescriptor: j_2,
        name: f_2,
        constructors: ArrayList<Any>
    ) {
        resolverList.forEach { resolver ->
            resolver.d(session, thisDescriptor, name, constructors)
        }
    }

    override fun a(
        session: C_2,
        thisDescriptor: D9.e_2,
        names: ArrayList<f_2>
    ) {
        resolverList.forEach { resolver ->
            resolver.a(session, thisDescriptor, names)
        }
    }

    override fun e(
        session: C_2,
        thisDescriptor: D9.e_2
    ): ArrayList<f_2> {
        // Names from different resolvers are appended in list order, and duplicates are kept
        // because += does not check for them.
        return ArrayList<f_2>().also { accumulator ->
            resolverList.forEach { resolver ->
                accumulator += resolver.e(session, thisDescriptor)
            }
        }
    }

    override fun f(session: C_2, thisDescriptor: D9.e_2): ArrayList<f_2> {
        return ArrayList<f_2>().also { accumulator ->
            resolverList.forEach { resolver ->
                accumulator += resolver.f(session, thisDescriptor)
            }
        }
    }

    override fun g(session: C_2, thisDescriptor: j_2): ArrayList<f_2> {
        return ArrayList<f_2>().also { accumulator ->
            resolverList.forEach { resolver ->
                accumulator += resolver.g(session, thisDescriptor)
            }
        }
    }
}
