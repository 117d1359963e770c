/*
 * Holds a single RecyclerView for one layout; inflate builds the binding from that layout with the
 * default DataBindingComponent and passes root and attachToRoot to the inflater.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerPageBinding extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final RecyclerView list;

  public RecyclerPageBinding(DataBindingComponent component, View view, RecyclerView recyclerView) {
    // The 0 means no observed fields, so nothing here is watched for changes.
    super(component, view, 0);
    this.list = recyclerView;
  }

  public static RecyclerPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.view_main_category, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
