/*
 * Holds a static FIFO queue of PurchaseProcess objects, the one running now, and the latest task
 * of each kind.
 */
package iap.purchase;

import iaptask.AcknowledgePurchaseTask;
import iaptask.GetOwnedListTask;

import java.util.ArrayList;

public abstract class ProcessHolder {
   public static GetOwnedListTask currentGetOwnedTask;
   public static AcknowledgePurchaseTask currentAcknowledgeTask;
   public static final ArrayList processQueue = new ArrayList();
   public static PurchaseProcess currentProcess = null;

   /**
    * Keeps the current process unless forceNext is true; otherwise it dequeues the head, e.g. [A,
    * B] gives A and leaves [B], and an empty queue yields null.
    */
   public static PurchaseProcess pollProcess(boolean forceNext) {
      if (currentProcess == null || forceNext) {
         currentProcess = null;
         ArrayList queue = processQueue;
         if (!queue.isEmpty()) {
            currentProcess = (PurchaseProcess) queue.get(0);
            queue.remove(0);
         }
      }

      return currentProcess;
   }
}
