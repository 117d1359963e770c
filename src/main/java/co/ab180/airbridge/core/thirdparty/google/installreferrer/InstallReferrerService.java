/*
 * Binder proxy for the Google install referrer service. getInstallReferrer writes the request
 * bundle after the interface token, sends transaction 1 and reads a Bundle back from the reply.
 */
package co.ab180.airbridge.core.thirdparty.google.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.core.thirdparty.common.ipc.BaseProxy;
import co.ab180.airbridge.core.thirdparty.common.ipc.Codecs;

public class InstallReferrerService extends BaseProxy {
    private static final String descriptor2 = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    private static final int transactionCode = 1;

    public InstallReferrerService(IBinder binder) {
        super(binder, descriptor2);
    }

    public Bundle getInstallReferrer(Bundle requestBundle) {
        Parcel request = obtainRequestParcel();
        Codecs.writeParcelable(request, requestBundle);

        Parcel reply = transactAndRead(transactionCode, request);
        // The Bundle is decoded before the reply is recycled, because the parcel must not be read
        // after recycling.
        Bundle result = Codecs.createParcelable(reply, Bundle.CREATOR);
        reply.recycle();

        return result;
    }
}
