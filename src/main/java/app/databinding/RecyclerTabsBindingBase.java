/*
 * Abstract holder for a RecyclerView and a TabLayout with no tracked observable fields, plus a
 * static inflate for the find screen layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerTabsBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final RecyclerView list;
   public final TabLayout tabs;

   public RecyclerTabsBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView list, TabLayout tabs) {
      super(bindingComponent, root, 0);
      this.list = list;
      this.tabs = tabs;
   }

   public static RecyclerTabsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The library picks the binding class for this layout, and the generic result is taken as
      // this base type, so it throws ClassCastException only if that class does not extend it.
      return inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
   }
}
