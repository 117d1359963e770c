// Stand-in for Airbridge's OnSuccess (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.common

fun interface OnSuccess<T> {
    fun invoke(result: T)
}
