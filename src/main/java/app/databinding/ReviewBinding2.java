/*
 * Abstract binding for the cell_review layout that keeps its review view in the final field
 * reviewView and can create a binding for a view that already exists.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ReviewBinding2 extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview welaaaReview;
  public kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview review;

  public ReviewBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , WelaaaReview welaaaReview) {
    // Zero local observable fields are passed, so no model object is watched.
    super(_bindingComponent, _root, 0);
    this.reviewView = welaaaReview;
  }
  public final WelaaaReview reviewView;
  public static final int DEFAULT_INDEX = 0;

  public static ReviewBinding2 bind(View view) {
    // Looks up the binding for the given view as a cell_review layout through the default
    // component, and casts the result to this type.
    return (ReviewBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_review);
  }
}
