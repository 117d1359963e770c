/*
 * Server-side base for Binder objects that receive calls. Each one registers itself under a
 * descriptor. Each incoming transaction first goes to handleSystemTransaction, then to
 * dispatchCustom, which subclasses override and which by default reports the code as unhandled.
 */
package co.ab180.airbridge.core.thirdparty.common.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseStub extends Binder implements IInterface {

  public BaseStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (handleSystemTransaction(code, data, reply, flags)) {
      return true;
    }
    return dispatchCustom(code, data, reply, flags);
  }

  public boolean handleSystemTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 0xFFFFFF are left to Binder's own handling. User codes must carry a matching
    // interface token, or enforceInterface throws.
    if (code > 0xFFFFFF) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return false;
  }

  public boolean dispatchCustom(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }
}
