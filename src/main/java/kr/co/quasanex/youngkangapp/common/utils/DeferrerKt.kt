/*
 * Runs body with a new Deferrer, then its deferred actions, returning body's result.
 */
@file:JvmName("DeferrerKt")

package kr.co.quasanex.youngkangapp.common.utils

fun <T> withDefers(body: (Deferrer) -> T) : T {
    val d = Deferrer()
    val result = body.invoke(d)
    d.done()
    return result
}
