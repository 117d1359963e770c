/*
 * Runs one queued purchase request, acknowledging a purchase in mode 0 or fetching the owned list
 * otherwise, and reports to a RegistrationFactory listener. startProcess launches the matching
 * task, and a launch failure becomes error -1000 and goes to onEndProcess. onEndProcess may show
 * an error dialog, then starts the next queued process or disposes AppContextHolder. Only after
 * that does it call releaseProcess to notify the listener.
 */
package iap.purchase;

import app.ui.actions.RegistrationFactory;

import app.dispatch.TaggedDispatcher;

import iaperror.ErrorInfo;
import iaphelper.AppContextHolder;
import iaptask.AcknowledgePurchaseTask;
import iaptask.GetOwnedListTask;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.activity.DialogActivity;

import java.util.ArrayList;

public final class PurchaseProcess {
   // 0 = acknowledge purchase, anything else = get owned list
   public int mode;
   /**
    * Filled in by the failure paths of startProcess; releaseProcess reports this object, not the
    * argument given to onEndProcess.
    */
   public ErrorInfo result;
   public final Context context;
   public final int purchaseType;
   public String continuationKey;
   public ArrayList pendingItems;
   /**
    * Cast to RegistrationFactory in releaseProcess; only the mode-0 constructor sets it, so an
    * owned-list process has a null listener until one is assigned.
    */
   public Object listener;

   /**
    * Creates an acknowledge process; set the purchase id through setContinuationKey before
    * startProcess, since the task is built from it.
    */
   public PurchaseProcess(Context context, int purchaseType, RegistrationFactory listener) {
      this(context, purchaseType, (byte) 0);
      this.mode = 0;
      this.continuationKey = "";
      this.pendingItems = null;
      this.listener = listener;
   }

   /** The product type of an owned-list request, or the purchase id an acknowledge request names. */
   public final void setContinuationKey(String continuationKey) {
      this.continuationKey = continuationKey;
   }

   /**
    * Creates an owned-list process; continuationKey stays null until it is set.
    */
   public PurchaseProcess(Context context, int purchaseType) {
      this(context, purchaseType, (byte) 0);
      this.mode = 1;
   }

   // Shared initialisation for both process kinds.
   public PurchaseProcess(Context context, int purchaseType, byte marker) {
      this.result = new ErrorInfo();
      this.context = context;
      this.purchaseType = purchaseType;
   }

   public final void onEndProcess(ErrorInfo result) {
      Log.i("a", "onEndProcess: " + result.errorCode);
      // -1014 only logs a not-logged-in error, -1008 and 0 stay silent, and any other code may
      // raise a dialog.
      switch(result.errorCode) {
      case -1014:
         Log.e("a", "SamsungAccount is not logged in");
         break;
      case -1008:
      case 0:
         break;
      default:
         if (result.showDialog) {
            Intent intent = new Intent(this.context, DialogActivity.class);
            intent.putExtra("Title", this.context.getString(2131886777));
            intent.putExtra("Message", result.errorMessage);
            intent.putExtra("DialogType", 1);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
         }
      }

      // Forcing the poll makes the next queued process current and starts it; an empty queue
      // disposes the shared helper instead.
      PurchaseProcess process = ProcessHolder.pollProcess(true);
      if (process != null) {
         process.startProcess();
      } else {
         AppContextHolder.dispose();
      }

      this.releaseProcess();
   }

   public final void releaseProcess() {
      // Listener exceptions are logged and swallowed, so onEndProcess still returns normally.
      switch(this.mode) {
      case 0:
         Log.i("a", "AcknowledgePurchase.releaseProcess");

         try {
            RegistrationFactory listener = (RegistrationFactory)this.listener;
            if (listener != null) {
               listener.onAcknowledgeFinished(this.result, this.pendingItems);
            }
         } catch (Exception e) {
            Log.e("a", e.toString());
         }
         break;
      default:
         Log.i("a", "OwnedProduct.releaseProcess");

         try {
            RegistrationFactory listener = (RegistrationFactory)this.listener;
            if (listener != null) {
               listener.onOwnedListFinished(this.result, this.pendingItems);
            }
         } catch (Exception e) {
            Log.e("a", e.toString());
         }
      }

   }

   public final void startProcess() {
      Context context = this.context;
      switch(this.mode) {
      case 0:
         Log.i("a", "AcknowledgePurchase has been started!");

         try {
            AcknowledgePurchaseTask task = new AcknowledgePurchaseTask(this.context, AppContextHolder.iapConnector, this.continuationKey, this.purchaseType, new TaggedDispatcher(this, 20));
            ProcessHolder.currentAcknowledgeTask = task;
            task.execute(new String[0]);
         } catch (Exception e) {
            e.printStackTrace();
            ErrorInfo error = this.result;
            String message = context.getString(2131886784);
            error.errorCode = -1000;
            error.errorMessage = message;
            this.onEndProcess(this.result);
         }
         break;
      default:
         Log.i("a", "GetOwnedList has been started!");
         String continuationKey = this.continuationKey;

         try {
            GetOwnedListTask task = new GetOwnedListTask(context, AppContextHolder.iapConnector, this.purchaseType, new TaggedDispatcher(this, 21));
            // The result list and continuation key are set on the task after construction and
            // before execute.
            task.resultList = new ArrayList();
            task.continuationKey = continuationKey;
            ProcessHolder.currentGetOwnedTask = task;
            task.execute(new String[0]);
         } catch (Exception e) {
            e.printStackTrace();
            ErrorInfo error = this.result;
            String message = context.getString(2131886784);
            error.errorCode = -1000;
            error.errorMessage = message;
            this.onEndProcess(this.result);
         }
      }

   }
}
