/*
 * A type-erased handle for cancelling, retrying or checking the loading flag of any request.
 */
package kr.co.quasanex.youngkangapp.connection

interface BaseRequestObject {
    fun cancel()
    fun isShowLoading(): Boolean
    fun retryCall()
}
