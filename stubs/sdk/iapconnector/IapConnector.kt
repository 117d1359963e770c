// Stand-ins for Samsung IAP's binder interface to the Galaxy Store service (a vendor SDK no registry serves). The stand-in store answers in-process, so nothing is sent over the binder.
package iapconnector

import android.os.IBinder
import android.os.IInterface

interface IapConnector : IInterface

class IapConnectorProxy : IapConnector {
    @JvmField
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote
}

object IapConnectorStub {
    /** The token the SDK hands the service on connecting. */
    @JvmField
    var initToken = 0
}
