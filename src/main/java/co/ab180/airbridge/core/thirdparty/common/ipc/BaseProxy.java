/*
 * Client-side base for Binder proxies: it holds a remote IBinder and an interface descriptor,
 * builds request parcels that start with that descriptor, and sends them synchronously. Subclasses
 * get a request, write their arguments, call transactAndRead, read the reply and then recycle it.
 */
package co.ab180.airbridge.core.thirdparty.common.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  public BaseProxy(IBinder binder, String descriptor) {
    this.remote = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Parcel obtainRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(descriptor);
    return request;
  }

  /**
   * The request is always recycled here. The reply is recycled only on failure, so the caller owns
   * a returned reply and must recycle it. A RemoteException is rethrown unchecked.
   */
  public Parcel transactAndRead(int transactionCode, Parcel request) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(transactionCode, request, reply, 0);
      // Rethrows an exception the remote side wrote into the reply.
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } catch (RemoteException e) {
      reply.recycle();
      throw BaseProxy.<RuntimeException>sneakyThrow(e);
    } finally {
      request.recycle();
    }
    return reply;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
