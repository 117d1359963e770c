/*
 * Tracks the request objects a ViewModel has started and cancels them when it is cleared. Adding
 * an object already present by equality does nothing. Cancelling all calls cancel on each entry
 * and then empties the list.
 */
package app.detail4

import androidx.lifecycle.ViewModel
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable

open class RequestTrackingViewModel : ViewModel(), Requestable{
    private val requests = arrayListOf<BaseRequestObject>()

    final override fun addRequestObject(requestObject: BaseRequestObject) {
        if (!requests.contains(requestObject)) {
            requests.add(requestObject)
        }
    }

    override fun onCleared() {
        requestCancelAll()
    }

    final override fun removeRequestObject(requestObject: BaseRequestObject) {
        requests.remove(requestObject)
    }

    final override fun requestCancelAll() {
        requests.forEach {
            it.cancel()
        }
        requests.clear()
    }

    /**
     * Returns the backing list itself rather than a copy, so a caller's changes alter what
     * requestCancelAll later cancels.
     */
    final override fun requestObjects(): ArrayList<BaseRequestObject> {
        return requests
    }
}
