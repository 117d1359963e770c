/*
 * Binder proxy for the Samsung install referrer agent. getInstallReferrer sends the request bundle
 * and the callback's binder in one transaction. The referrer does not come back in the reply; it
 * arrives later through the callback's onResult, so the reply is only checked for a remote
 * exception and then recycled.
 */
package co.ab180.airbridge.core.thirdparty.samsungapps.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.core.thirdparty.common.ipc.BaseProxy;
import co.ab180.airbridge.core.thirdparty.common.ipc.Codecs;

public class InstallReferrerAgentApi extends BaseProxy {
    private static final String descriptor5 = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentAPI";
    private static final int transactionCode = 1;

    public InstallReferrerAgentApi(IBinder binder) {
        super(binder, descriptor5);
    }

    public void getInstallReferrer(Bundle requestBundle, InstallReferrerAgentResultCallback callback) {
        Parcel request = obtainRequestParcel();
        Codecs.writeParcelable(request, requestBundle);
        request.writeStrongBinder(callback != null ? callback.asBinder() : null);

        Parcel reply = transactAndRead(transactionCode, request);
        reply.recycle();
    }
}
