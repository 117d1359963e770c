/*
 * Task that also acts as a Requestable, with default bodies for every Requestable member so
 * implementers only have to write execute.
 */
package kr.co.quasanex.youngkangapp.download

import java.util.ArrayList

import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable

interface DownloadTask : Task, Requestable {

    override fun prepared(task: Task) {
        super.prepared(task)
    }

    override fun finished(task: Task) {
        super.finished(task)
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    /**
     * Returns a new empty list on every call, and adds and removes keep nothing, so
     * requestCancelAll has no tracked requests to cancel.
     */
    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }

    override fun requestCancelAll() {
    }

}
