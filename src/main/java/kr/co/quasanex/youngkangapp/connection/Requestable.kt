/*
 * Implemented by senders that track their BaseRequestObjects, letting callers list, add and remove
 * them, or cancel all of them.
 */
package kr.co.quasanex.youngkangapp.connection

import java.util.ArrayList

interface Requestable {
    fun requestObjects(): ArrayList<BaseRequestObject>?
    fun addRequestObject(requestObject: BaseRequestObject)
    fun removeRequestObject(requestObject: BaseRequestObject)
    fun requestCancelAll()
}
