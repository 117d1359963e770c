package membership

import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable

/**
 * Owners of requests sent outside any screen (the membership check at start): each keeps its
 * requests so they can be cancelled together, as a screen does with its own.
 */
enum class RequestSource : Requestable {
    SPLASH;

    private val requests = ArrayList<BaseRequestObject>()

    override fun requestObjects(): ArrayList<BaseRequestObject>? = requests

    override fun addRequestObject(requestObject: BaseRequestObject) {
        if (!requests.contains(requestObject)) requests.add(requestObject)
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
        requests.remove(requestObject)
    }

    override fun requestCancelAll() {
        for (request in requests) request.cancel()
        requests.clear()
    }
}
