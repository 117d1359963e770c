package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview;

/**
 * Abstract base holding a single review view. The super call passes 0 as its second argument.
 */
public abstract class ReviewBinding2 extends i_2 {

  public ReviewBinding2(androidx.databinding.c_2 _bindingComponent, View _root
      , WelaaaReview welaaaReview) {
    super(_root, 0, _bindingComponent);
    this.reviewView = welaaaReview;
  }
  public final WelaaaReview reviewView;
  public static final int DEFAULT_INDEX = 0;
}
