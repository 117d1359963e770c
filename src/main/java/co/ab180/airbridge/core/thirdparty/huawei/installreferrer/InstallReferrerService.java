/*
 * Binder proxy for Huawei's channel info service. getChannelInfo sends a request holding only the
 * interface token with transaction 1, reads one string from the reply and recycles the reply
 * before returning.
 */
package co.ab180.airbridge.core.thirdparty.huawei.installreferrer;

import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.core.thirdparty.common.ipc.BaseProxy;

public class InstallReferrerService extends BaseProxy {
    private static final String descriptor3 = "com.huawei.android.hms.ppskit.IPPSChannelInfoService";
    private static final int transactionCode = 1;

    public InstallReferrerService(IBinder binder) {
        super(binder, descriptor3);
    }

    public String getChannelInfo() {
        Parcel request = obtainRequestParcel();

        Parcel reply = transactAndRead(transactionCode, request);
        String result = reply.readString();
        reply.recycle();

        return result;
    }
}
