/*
 * Binder proxy for the ONE store install referrer service. Unlike the Google proxy, it sends the
 * package name as a plain string instead of a bundle, then reads the referrer Bundle from the
 * reply of transaction 1.
 */
package co.ab180.airbridge.core.thirdparty.onestore.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.core.thirdparty.common.ipc.BaseProxy;
import co.ab180.airbridge.core.thirdparty.common.ipc.Codecs;

@Deprecated
public class InstallReferrerService extends BaseProxy {
    private static final String descriptor4 = "com.onestore.android.external.installreferrer.IGetInstallReferrerService";
    private static final int transactionCode = 1;

    public InstallReferrerService(IBinder binder) {
        super(binder, descriptor4);
    }

    public Bundle getInstallReferrer(String packageName) {
        Parcel request = obtainRequestParcel();
        request.writeString(packageName);

        Parcel reply = transactAndRead(transactionCode, request);
        // The Bundle is decoded before recycling, since the reply can't be read afterward.
        Bundle result = Codecs.createParcelable(reply, Bundle.CREATOR);
        reply.recycle();

        return result;
    }
}
