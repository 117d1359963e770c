/*
 * Binder stub that the Samsung agent calls back with the install referrer result. Transaction 1
 * carries a Bundle that is decoded and handed to onResult, and any other code is reported as
 * unhandled. Instances are given to InstallReferrerAgentApi as its callback binder.
 */
package co.ab180.airbridge.core.thirdparty.samsungapps.installreferrer;

import android.os.Bundle;
import android.os.Parcel;

import co.ab180.airbridge.core.thirdparty.common.ipc.BaseStub;
import co.ab180.airbridge.core.thirdparty.common.ipc.Codecs;

public abstract class InstallReferrerAgentResultCallback extends BaseStub {
    private static final String descriptor = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentResultCallback";
    private static final int resultTransactionCode = 1;

    public InstallReferrerAgentResultCallback() {
        super(descriptor);
    }

    @Override
    public boolean dispatchCustom(int code, Parcel data, Parcel reply, int flags) {
        if (code == resultTransactionCode) {
            Bundle result = Codecs.createParcelable(data, Bundle.CREATOR);
            onResult(result);
            return true;
        }
        return false;
    }

    public abstract void onResult(Bundle bundle);
}
