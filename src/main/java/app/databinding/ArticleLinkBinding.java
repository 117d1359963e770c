package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;

/**
 * Holds the views of its layout; the constructor passes 0 to the base as the second argument, the
 * same value used by the other view-only bindings here.
 */
public abstract class ArticleLinkBinding extends i_2 {
  public static final int sourceLayoutId = 0;
  
  public final ImageView thumbnail;
  
  public final LinkTextView linkText;
  
  public final TextView titleText;
  
  /**
   * Each view is stored once and never reassigned, since every field is final.
   */
  public ArticleLinkBinding(c_2 bindingComponent, View root, ImageView thumbnail, LinkTextView linkText, TextView titleText) {
    super(root, 0, bindingComponent);
    this.thumbnail = thumbnail;
    this.linkText = linkText;
    this.titleText = titleText;
  }
}
