/*
 * Abstract binding base for the R.layout.fragment_offline layout that keeps a container, a
 * RecyclerView and two text views in final fields, passing 0 observable fields to the parent.
 * inflate() returns the binding the library creates for that layout with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class LinearListBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final LinearLayout linearListContainer;

  public final RecyclerView recyclerView;

  public final TextView textViewFileInfo;

  public final TextView linearListLabel;

  static {
    NO_FLAGS = 0;
  }

  public LinearListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      LinearLayout linearListContainer, RecyclerView recyclerView,
      TextView textViewFileInfo, TextView linearListLabel) {
    super(_bindingComponent, _root, 0);
    this.linearListContainer = linearListContainer;
    this.recyclerView = recyclerView;
    this.textViewFileInfo = textViewFileInfo;
    this.linearListLabel = linearListLabel;
  }

  public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.fragment_offline, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
  /**
   * Returns linearListLabel, not textViewFileInfo, under the first-text name.
   */
  public TextView getFirstText() { return linearListLabel; }
}
