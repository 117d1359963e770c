/*
 * Supplier whose kind decides what invoke builds. Kind 0 gives a ViewModelFactory for the owner
 * with the argument 2. Any other kind gives a ViewerContentsListAdapter that diffs items through
 * the companion's callback and reports back to the owner.
 */
package app.viewer.dialog;

import app.epub.viewer.ViewModelFactory;

import app.popular.ViewerContentsListAdapter;

import androidx.recyclerview.widget.AsyncDifferConfig;

public final class ProviderFactory implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final BottomInfoDialogFragment owner;

   public ProviderFactory(BottomInfoDialogFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = new ViewModelFactory(this.owner, 2);
            break;
      // Every kind other than 0, such as 1, lands here.
      default:
         ViewerContentsListAdapter adapter = new ViewerContentsListAdapter(new AsyncDifferConfig.Builder(ViewerContentsListAdapter.Companion.getItemDiffCallback()).build());
         // The owner becomes the adapter's callback, so item events reach the fragment.
         adapter.setCallback(this.owner);
         result = adapter;
      }

      return result;
   }
}
