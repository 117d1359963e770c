/*
 * Abstract binding holding a LinearLayout and a RecyclerView in final fields, plus a
 * CancellationSurveyFragment variable that the constructor leaves null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.membership2.CancellationSurveyFragment;

public abstract class RecyclerBaseBinding3 extends ViewDataBinding {

  public static final int NO_FLAGS = 0x0;

  public RecyclerBaseBinding3(DataBindingComponent _bindingComponent, View _root,
      LinearLayout layout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  // variables
  public CancellationSurveyFragment controller;

  public final LinearLayout layout;

  public final RecyclerView recyclerView;
}
