/*
 * Abstract binding base holding one RecyclerView, with 0 observable fields passed to the parent.
 * inflate() returns the binding the library creates for R.layout.view_main_category_age with the
 * default component, passing the caller's parent and attach flag through.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerListBinding3 extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final RecyclerView list;

  static {
    NO_FLAGS = 0;
  }

  public RecyclerListBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      RecyclerView list) {
    super(_bindingComponent, _root, 0);
    this.list = list;
  }

  public static RecyclerListBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.view_main_category_age, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
