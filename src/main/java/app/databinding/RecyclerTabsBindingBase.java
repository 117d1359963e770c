package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Base holding a list and tabs; zero observable fields.
 */
public abstract class RecyclerTabsBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final RecyclerView list;
   public final TabLayout tabs;

   public RecyclerTabsBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView list, TabLayout tabs) {
      super(bindingComponent, root, 0);
      this.list = list;
      this.tabs = tabs;
   }
}
