/*
 * Bundles one Retrofit call with its sender, its callback and its flags, so it can be cancelled or
 * prepared for another attempt.
 */
package kr.co.quasanex.youngkangapp.connection

import retrofit2.Call

class RequestObject<T> : BaseRequestObject {
    var sender: Requestable? = null
    var retryCount = 0
    var call: Call<T?>? = null
    var callback: APIClient.Result<T>? = null
    var showLoading = true
    var isFailCapture = false

    override fun cancel() {
        if (call == null) {return}
        call?.cancel()
    }

    override fun isShowLoading(): Boolean {
        return showLoading
    }

    /**
     * A Retrofit call runs only once, so a retry swaps in a clone; retryCount is set to 1, not
     * incremented.
     */
    override fun retryCall() {
        val cloneCall = call
        if (cloneCall == null) {
            call = null
        } else {
            call = cloneCall.clone()
        }
        retryCount = 1
    }
}
