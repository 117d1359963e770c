/*
 * Keeps a list of the BaseRequestObject instances registered with this ViewModel so they can all
 * be cancelled at once. Subclasses and request code use addRequestObject and removeRequestObject
 * through the Requestable contract. onCleared cancels every tracked request and empties the list.
 * getRecentContext supplies a Context even when no Activity is current.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable

open class WelaaaBaseViewModel : ViewModel(), Requestable {
    private var requestObjects: ArrayList<BaseRequestObject>? = null

    init {
        requestObjects = ArrayList()
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
        val requestObjects = this.requestObjects
        // The contains check stops a request from being registered twice, so cancel runs once per
        // object.
        if (requestObjects != null && !requestObjects.contains(requestObject)) {
            requestObjects.add(requestObject)
        }
    }

    /**
     * 현재 액티비티를 반환하고, 없으면 Application Context를 반환
     */
    fun getRecentContext(): Context {
        return ActivityManager.shared.currentActivity ?: WelaaaApplication.appContext
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here means no tracked request outlives the ViewModel.
        requestCancelAll()
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
        requestObjects?.remove(requestObject)
    }

    override fun requestCancelAll() {
        requestObjects?.forEach {
            it.cancel()
        }
        requestObjects?.clear()
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        // The field is set in init and never reset to null, so this fallback list is not expected
        // to be used; anything added to it would not be tracked.
        return requestObjects ?: ArrayList()
    }
}
