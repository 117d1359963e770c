/*
 * Receives bind callbacks for the in-app purchase service and publishes the result through
 * AppContextHolder's static fields. On connect the binder becomes an IapConnector: the local
 * object when it lives in this process, otherwise a proxy over the binder. Success sets state 1
 * and calls onBindResult(0). On disconnect the connector, the state and the stored connection are
 * all cleared.
 */
package iap.purchase;

import iapconnector.IapConnector;
import iapconnector.IapConnectorProxy;
import iapconnector.IapConnectorStub;
import iaphelper.AppContextHolder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

public final class IapServiceConnection implements ServiceConnection {
   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      Log.i("f", "IAP Service Connected...");
      int initToken = IapConnectorStub.initToken;
      IapConnector connector;
      // A null binder takes the failure path: state 0 and onBindResult(2).
      if (service == null) {
         connector = null;
      } else {
         IInterface localInterface = service.queryLocalInterface("com.samsung.android.iap.IAPConnector");
         if (localInterface != null && localInterface instanceof IapConnector) {
            connector = (IapConnector) localInterface;
         } else {
            // Remote service: talk to it through a binder proxy
            IapConnectorProxy proxy = new IapConnectorProxy();
            connector = proxy;
            proxy.remote = service;
         }
      }
      AppContextHolder.iapConnector = connector;
      if (connector != null) {
         AppContextHolder.connectState = 1;
         AppContextHolder.onBindResult(0);
         return;
      }
      AppContextHolder.connectState = 0;
      AppContextHolder.onBindResult(2);
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      Log.i("f", "IAP Service Disconnected...");
      AppContextHolder.connectState = 0;
      AppContextHolder.iapConnector = null;
      AppContextHolder.serviceConnection = null;
   }
}
