/*
 * Handles key events for five dialog kinds, chosen by mode, and casts target to the type that mode
 * expects, so a mismatched pair throws ClassCastException. Modes 0 and 1 act only on back-key
 * release, closing a review dialog or handing it the back press. The other modes forward
 * volume-key releases and every back event to a viewer fragment. Modes 2 to 4 consume all other
 * keys, while the default mode lets them through.
 */
package review.ui;

import app.epub.viewer.EpubViewerFragment;
import app.viewer.dialog.ViewerSettingsDialogFragment;
import app.viewer.PdfViewerFragment;
import app.viewer2.ViewerFragment;
import app.viewer2.ViewerSettingsDialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kr.co.quasanex.youngkangapp.common.extensions.FragmentExtensionsKt;

import kotlin.jvm.functions.Function1;
import androidx.fragment.app.DialogFragment;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
   public final DialogFragment target;
   public final int mode;

   public BackKeyListener(DialogFragment target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      switch(this.mode) {
      case 0:
         // This acts once on release and
         // not on key down.
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ReviewDetailFragment dialog = (ReviewDetailFragment)this.target;
            FragmentExtensionsKt.hideKeyBoard(dialog);
            Function1 callback = dialog.onItemCallback;
            if (callback != null) {
               // The callback receives the dialog's sortId before the dialog is dismissed.
               callback.invoke(dialog.sortId);
            }

            dialog.dismiss();
            return true;
         }

         // Other keys and the back key's down event are not consumed.
         return false;
      case 1:
         if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ReviewEditDialog sheet = (ReviewEditDialog)this.target;
            sheet.handleBackPress();
            // Returning true marks the back release as handled by this listener.
            return true;
         }

         return false;
      case 2: {
         // Volume keys and back are forwarded to the viewer; other keys are consumed
         int action = event.getAction();
         EpubViewerFragment viewer = ((ViewerSettingsDialogFragment)this.target).getSettings();
         // Only the volume keys' release is forwarded; their
         // key-down events fall through and are consumed.
         if (action == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (viewer != null) {
               // The viewer's onKeyDown decides whether the event is consumed, even for key-up
               // events passed in here.
               return viewer.onKeyDown(keyCode, event);
            }
         } else {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
               return true;
            }
            if (viewer != null) {
               return viewer.onKeyDown(keyCode, event);
            }
         }

         // Reached when a forwarded key finds no viewer, leaving the event unconsumed.
         return false;
      }
      // Same rule as mode 2, with the host found through the ViewerFragment target.
      case 3: {
         int action = event.getAction();
         ViewerFragment fragment = (ViewerFragment)this.target;
         if (action == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            PdfViewerFragment host = fragment.getPdfViewerFragment();
            if (host != null) {
               return host.onKeyDown(keyCode, event);
            }
         } else {
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
               return true;
            }
            PdfViewerFragment host = fragment.getPdfViewerFragment();
            if (host != null) {
               return host.onKeyDown(keyCode, event);
            }
         }

         return false;
      }
      case 4: {
         int action = event.getAction();
         // Casts to the viewer2 ViewerSettingsDialog; the default mode uses a different class of
         // the same simple name.
         ViewerSettingsDialog dialog = (ViewerSettingsDialog)this.target;
         if (action == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            PdfViewerFragment host = dialog.getPdfViewerFragment();
            if (host != null) {
               return host.onKeyDown(keyCode, event);
            }
         } else {
            // Same rule, forwarding to the dialog's viewer host.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
               return true;
            }
            PdfViewerFragment host = dialog.getPdfViewerFragment();
            if (host != null) {
               return host.onKeyDown(keyCode, event);
            }
         }

         return false;
      }
      // Unlike modes 2 to 4, keys other than a volume release or back return false here, and back
      // is forwarded only when a viewer exists.
      default: {
         int action = event.getAction();
         // The viewer is looked up before the key is checked, for every event.
         final EpubViewerFragment viewerFragment = ((app.reader.settings.ViewerSettingsDialog)this.target).getViewerFragment();
         if (action == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (viewerFragment != null) {
               return viewerFragment.onKeyDown(keyCode, event);
            }
         } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && viewerFragment != null) {
            return viewerFragment.onKeyDown(keyCode, event);
         }

         return false;
      }
      }
   }
}
