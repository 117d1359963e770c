/*
 * Abstract binding for the parent-record cell layout. It stores six views in final fields, carries
 * an EpubParentRecordUiState variable, and offers static bind and inflate entry points that go
 * through the default binding component. Both entry points return the binding built for that
 * layout, typed as this base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epub.ui.state.EpubParentRecordUiState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ItemCardBaseBinding extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  public ItemCardBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout layout, ConstraintLayout contentLayout, ImageView imageView,
      LinearLayout listLayout, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.listLayout = listLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  // variables
  public EpubParentRecordUiState stateHolder;

  public final ConstraintLayout layout;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final LinearLayout listLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public static ItemCardBaseBinding bind(View view) {
    // The cast throws ClassCastException if the binding created for the view is not a subclass of
    // this type.
    return (ItemCardBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_epub_parent_record);
  }

  public static ItemCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_epub_parent_record, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
