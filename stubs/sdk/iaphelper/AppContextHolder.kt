// Stand-in for Samsung IAP's service binding (a vendor SDK no registry serves): the stand-in store is in-process, so preparing connects at once and starts the queued requests (iap.purchase.ProcessHolder).
package iaphelper

import android.content.Context
import android.content.ServiceConnection
import iap.purchase.ProcessHolder
import iapconnector.IapConnector
import iapconnector.IapConnectorProxy

object AppContextHolder {
    @JvmField
    var iapConnector: IapConnector? = null

    /** 1 connected, 0 not. */
    @JvmField
    var connectState = 0

    @JvmField
    var serviceConnection: ServiceConnection? = null

    /** Connects to the store and runs the first queued request. */
    @JvmStatic
    fun prepare(context: Context) {
        if (connectState == 1) {
            ProcessHolder.pollProcess(false)?.startProcess()
            return
        }
        iapConnector = IapConnectorProxy()
        connectState = 1
        onBindResult(0)
    }

    /** 0: bound, so the queue starts; any other result ends every queued request with an error. */
    @JvmStatic
    fun onBindResult(result: Int) {
        if (result == 0) {
            ProcessHolder.pollProcess(false)?.startProcess()
            return
        }
        var process = ProcessHolder.pollProcess(true)
        while (process != null) {
            process.result.errorCode = -1000
            process.result.errorMessage = "IAP service is not available."
            process.releaseProcess()
            process = ProcessHolder.pollProcess(true)
        }
        dispose()
    }

    @JvmStatic
    fun dispose() {
        connectState = 0
        iapConnector = null
        serviceConnection = null
    }
}
