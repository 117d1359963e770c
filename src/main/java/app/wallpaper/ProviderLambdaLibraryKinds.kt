package app.wallpaper

import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

/**
 * The library kinds of ProviderLambda: kotlin-reflect built-ins and lazy descriptors (4, 8, 13),
 * array and lazy-value helpers of minified libraries (20, 21) and OkHttp's certificate chain (26).
 * Copies of library code that the real libraries run; moved here unchanged.
 */
class ProviderLambdaLibraryKinds(val fragment: Any?, val type: Int)
    : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            4 -> {
                val builtIns = fragment as C9.i_2
                val computation = builtIns.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke()
                // The stored computation is cleared after one use, so a second call hits the
                // assertion.
                builtIns.f = null
                settings
            }
            8 -> ((fragment as D9.K_2).b as (Any?) -> Any?).invoke(ta.f_2.a)
            13 -> {
                val holder = fragment as E9.j_2
                holder.a.i(holder.b).j()
            }
            // Creates an array of nulls the same size as the given array.
            20 -> arrayOfNulls<G2.c_2>((fragment as Array<*>).size)
            21 -> (fragment as G9.T_2).m.value
            26 -> ((fragment as Gd.l_2).e!!.a() as Iterable<*>).map { it as X509Certificate }
            else -> fragment
        }
    }
}
