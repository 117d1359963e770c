// Stand-in for Airbridge's OnFailure (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.common

fun interface OnFailure {
    fun invoke(throwable: Throwable)
}
